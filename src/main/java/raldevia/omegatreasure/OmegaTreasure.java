/*
 * Adds two dozen named weapons and consumables to a Bukkit server. Each item is recognised only by
 * its coloured display name. onEnable builds one template stack per item and loads the config.
 * Three hooks check the name of the item in the player's hand to apply its effect: right or left
 * clicks (interact), melee hits (damage) and bow shots (arrowFire, which tags arrows read later by
 * damage and arrowHit). randomDrops rolls the shared Random when a player kills a mob and drops
 * copies of the templates, gated by per-item config booleans, through randomGive, randEnchant or
 * randomLesserLoot.
 */
package raldevia.omegatreasure;

import java.util.HashSet;
import java.util.List;
import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Blaze;
import org.bukkit.entity.Creature;
import org.bukkit.entity.EnderDragon;
import org.bukkit.entity.Enderman;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.PigZombie;
import org.bukkit.entity.Player;
import org.bukkit.entity.Skeleton;
import org.bukkit.entity.Slime;
import org.bukkit.entity.SmallFireball;
import org.bukkit.entity.Spider;
import org.bukkit.entity.Witch;
import org.bukkit.entity.Wither;
import org.bukkit.entity.WitherSkull;
import org.bukkit.entity.Zombie;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

/**
 * Acts as both the plugin and its own event listener, so the item templates and the Random are
 * shared by every handler.
 */
public class OmegaTreasure extends JavaPlugin implements Listener
{
	/**
	 * Template stacks built once in onEnable. Handlers never compare against these objects: they
	 * match the held item's display name, including its colour prefix, so renaming or recolouring
	 * an item here also requires changing every equals check below.
	 */
	private ItemStack crystalCutter;
	private ItemStack blacksteelBlade;
	private ItemStack toxicSpine;
	private ItemStack vulcanEdge;
	private ItemStack tartrathianHorror;
	private ItemStack reaperSickle;
	private ItemStack etherealHammer;
	private ItemStack voidsBane;
	private ItemStack withersRetribution;
	private ItemStack bloodRipper;
	private ItemStack screamingHate;
	private ItemStack endlessDark;
	private ItemStack sunsFury;
	private ItemStack crelmiteLongbow;
	private ItemStack tartrathianSceptre;
	private ItemStack vulcanFire;
	private ItemStack emperorGreatsword;
	private ItemStack zeusBoltslinger;
	private ItemStack riteOfDeliverance;
	private ItemStack vitalStone;
	private ItemStack berserkersRage;
	private ItemStack guardianStone;
	private ItemStack ancientBattlesign;
	private ItemStack vulcanWand;
	
	/**
	 * One generator feeds every loot, enchantment and proc roll in the plugin.
	 */
	Random random = new Random();
	
	/**
	 * Registers this object as a listener before building the templates. Handlers fire only on
	 * later events, so the fields are filled before any handler reads them.
	 */
	public void onEnable()
	{
		// Without this registration none of the @EventHandler methods would receive events.
		this.getServer().getPluginManager().registerEvents(this, this);
		
		// The material decides the item's vanilla behaviour (bow, hoe, placeable block). The
		// custom behaviour comes from the name alone.
		this.crystalCutter = new ItemStack(Material.DIAMOND_SWORD);
		this.blacksteelBlade = new ItemStack(Material.STONE_SWORD);
		this.toxicSpine = new ItemStack(Material.SUGAR_CANE);
		this.vulcanEdge = new ItemStack(Material.IRON_AXE);
		this.tartrathianHorror = new ItemStack(Material.IRON_SWORD);
		this.reaperSickle = new ItemStack(Material.IRON_HOE);
		this.etherealHammer = new ItemStack(Material.GOLD_AXE);
		this.voidsBane = new ItemStack(Material.EYE_OF_ENDER);
		this.withersRetribution = new ItemStack(Material.BONE);
		this.bloodRipper = new ItemStack(Material.SHEARS);
		this.screamingHate = new ItemStack(Material.YELLOW_FLOWER);
		this.endlessDark = new ItemStack(Material.OBSIDIAN);
		this.sunsFury = new ItemStack(Material.GOLD_HOE);
		this.crelmiteLongbow = new ItemStack(Material.BOW);
		this.tartrathianSceptre= new ItemStack(Material.DIAMOND_HOE);
		this.vulcanFire = new ItemStack(Material.BLAZE_POWDER);
		this.emperorGreatsword = new ItemStack(Material.GOLD_SWORD);
		this.zeusBoltslinger= new ItemStack(Material.BOW);
		this.riteOfDeliverance = new ItemStack(Material.PAPER);
		this.vitalStone = new ItemStack(Material.MAGMA_CREAM);
		this.berserkersRage = new ItemStack(Material.PAPER);
		this.guardianStone = new ItemStack(Material.NETHER_BRICK_ITEM);
		this.ancientBattlesign = new ItemStack(Material.SIGN);
		this.vulcanWand = new ItemStack(Material.BLAZE_ROD);
		
		// Every meta is fetched from the Crystal Cutter stack. Each variable then gets its own
		// display name, and setItemMeta applies it to the matching stack.
		ItemMeta crystalmeta = this.crystalCutter.getItemMeta();
		ItemMeta blacksteelmeta = this.crystalCutter.getItemMeta();
		ItemMeta toxicmeta = this.crystalCutter.getItemMeta();
		ItemMeta vulcanmeta = this.crystalCutter.getItemMeta();
		ItemMeta tarhorrormeta = this.crystalCutter.getItemMeta();
		ItemMeta reapermeta = this.crystalCutter.getItemMeta();
		ItemMeta etherealmeta = this.crystalCutter.getItemMeta();
		ItemMeta voidmeta = this.crystalCutter.getItemMeta();
		ItemMeta withermeta = this.crystalCutter.getItemMeta();
		ItemMeta bloodmeta = this.crystalCutter.getItemMeta();
		ItemMeta screamingmeta = this.crystalCutter.getItemMeta();
		ItemMeta endlessmeta = this.crystalCutter.getItemMeta();
		ItemMeta sunmeta = this.crystalCutter.getItemMeta();
		ItemMeta crelmitemeta = this.crystalCutter.getItemMeta();
		ItemMeta tarsceptremeta = this.crystalCutter.getItemMeta();
		ItemMeta vulcanfiremeta = this.crystalCutter.getItemMeta();
		ItemMeta emperormeta = this.crystalCutter.getItemMeta();
		ItemMeta zeusmeta = this.crystalCutter.getItemMeta();
		ItemMeta deliverancemeta = this.crystalCutter.getItemMeta();
		ItemMeta vitalmeta = this.crystalCutter.getItemMeta();
		ItemMeta berserkermeta = this.crystalCutter.getItemMeta();
		ItemMeta guardianmeta = this.crystalCutter.getItemMeta();
		ItemMeta battlesignmeta = this.crystalCutter.getItemMeta();
		ItemMeta vulcanwandmeta = this.crystalCutter.getItemMeta();
		
		// The ChatColor prefix becomes part of the stored name string. The handlers compare
		// against exactly this colour plus text.
		crystalmeta.setDisplayName(ChatColor.AQUA + "Crystal Cutter");
		blacksteelmeta.setDisplayName(ChatColor.GRAY + "Blacksteel Blade");
		toxicmeta.setDisplayName(ChatColor.GREEN + "Toxic Spine");
		vulcanmeta.setDisplayName(ChatColor.RED + "Vulcan Edge");
		tarhorrormeta.setDisplayName(ChatColor.DARK_AQUA + "Tartrathian Horror");
		reapermeta.setDisplayName(ChatColor.DARK_GRAY + "Reaper Sickle");
		etherealmeta.setDisplayName(ChatColor.YELLOW + "Ethereal Hammer");
		voidmeta.setDisplayName(ChatColor.DARK_PURPLE + "Void's Bane");
		withermeta.setDisplayName(ChatColor.DARK_GRAY + "Wither's Retribution");
		bloodmeta.setDisplayName(ChatColor.DARK_RED + "Blood Ripper");
		screamingmeta.setDisplayName(ChatColor.GOLD + "Screaming Hate");
		endlessmeta.setDisplayName(ChatColor.DARK_PURPLE + "Endless Dark");
		sunmeta.setDisplayName(ChatColor.YELLOW + "Sun's Fury");
		crelmitemeta.setDisplayName(ChatColor.DARK_BLUE + "Crelmite Longbow");
		tarsceptremeta.setDisplayName(ChatColor.DARK_AQUA + "Tartrathian Sceptre");
		vulcanfiremeta.setDisplayName(ChatColor.RED + "Vulcan Fire");
		emperormeta.setDisplayName(ChatColor.GOLD + "Emperor Greatsword");
		zeusmeta.setDisplayName(ChatColor.AQUA + "Zeus Boltslinger");
		deliverancemeta.setDisplayName(ChatColor.DARK_GREEN + "Rite of Deliverance");
		vitalmeta.setDisplayName(ChatColor.RED + "Vital Stone");
		berserkermeta.setDisplayName(ChatColor.DARK_RED + "Berserker's Rage");
		guardianmeta.setDisplayName(ChatColor.GOLD + "Guardian Stone");
		battlesignmeta.setDisplayName(ChatColor.GRAY + "Ancient Battlesign");
		vulcanwandmeta.setDisplayName(ChatColor.RED + "Vulcan Wand");
		
		this.crystalCutter.setItemMeta(crystalmeta);
		this.blacksteelBlade.setItemMeta(blacksteelmeta);
		this.toxicSpine.setItemMeta(toxicmeta);
		this.vulcanEdge.setItemMeta(vulcanmeta);
		this.tartrathianHorror.setItemMeta(tarhorrormeta);
		this.reaperSickle.setItemMeta(reapermeta);
		this.etherealHammer.setItemMeta(etherealmeta);
		this.voidsBane.setItemMeta(voidmeta);
		this.withersRetribution.setItemMeta(withermeta);
		this.bloodRipper.setItemMeta(bloodmeta);
		this.screamingHate.setItemMeta(screamingmeta);
		this.endlessDark.setItemMeta(endlessmeta);
		this.sunsFury.setItemMeta(sunmeta);
		this.crelmiteLongbow.setItemMeta(crelmitemeta);
		this.tartrathianSceptre.setItemMeta(tarsceptremeta);
		this.vulcanFire.setItemMeta(vulcanfiremeta);
		this.emperorGreatsword.setItemMeta(emperormeta);
		this.zeusBoltslinger.setItemMeta(zeusmeta);
		this.riteOfDeliverance.setItemMeta(deliverancemeta);
		this.vitalStone.setItemMeta(vitalmeta);
		this.berserkersRage.setItemMeta(berserkermeta);
		this.guardianStone.setItemMeta(guardianmeta);
		this.ancientBattlesign.setItemMeta(battlesignmeta);
		this.vulcanWand.setItemMeta(vulcanwandmeta);
		
		// Copies the defaults bundled with the plugin into the loaded config and writes the file
		// out. A missing key reads as false in the getBoolean checks below, which disables that
		// drop.
		getConfig().options().copyDefaults(true);
		saveConfig();
	}
	
	/**
	 * Handles only the omegatreasures label, and only for a player who is an operator. Any other
	 * sender or label does nothing. Returning true in every case means Bukkit never prints the
	 * usage message.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args)
	{
		if (commandLabel.equals("omegatreasures") && sender instanceof Player)
		{
			Player player = (Player) sender;
			if (player.isOp())
			{
				// Adds one copy of each of the 24 templates, in field order.
				player.getInventory().addItem(this.crystalCutter);
				player.getInventory().addItem(this.blacksteelBlade);
				player.getInventory().addItem(this.toxicSpine);
				player.getInventory().addItem(this.vulcanEdge);
				player.getInventory().addItem(this.tartrathianHorror);
				player.getInventory().addItem(this.reaperSickle);
				player.getInventory().addItem(this.etherealHammer);
				player.getInventory().addItem(this.voidsBane);
				player.getInventory().addItem(this.withersRetribution);
				player.getInventory().addItem(this.bloodRipper);
				player.getInventory().addItem(this.screamingHate);
				player.getInventory().addItem(this.endlessDark);
				player.getInventory().addItem(this.sunsFury);
				player.getInventory().addItem(this.crelmiteLongbow);
				player.getInventory().addItem(this.tartrathianSceptre);
				player.getInventory().addItem(this.vulcanFire);
				player.getInventory().addItem(this.emperorGreatsword);
				player.getInventory().addItem(this.zeusBoltslinger);
				player.getInventory().addItem(this.riteOfDeliverance);
				player.getInventory().addItem(this.vitalStone);
				player.getInventory().addItem(this.berserkersRage);
				player.getInventory().addItem(this.guardianStone);
				player.getInventory().addItem(this.ancientBattlesign);
				player.getInventory().addItem(this.vulcanWand);
			}
		}
		return true;
	}
	
	/**
	 * Clears a 3x3 column of blocks to air, starting at the given location and going upward. It
	 * stops after 100 layers or at height 256, whichever comes first. For example, starting at
	 * y=200 it clears layers 200 to 255, which is 56 layers. Rite of Deliverance calls it so the
	 * launched player has open sky above.
	 */
	public void skyClear(Location l)
	{
		// Works on a clone so that raising Y does not move the caller's Location.
		Location loc = l.clone();
		for (int i = 0; i < 100; i++)
		{
			// Checked before each layer, so no block at or above 256 is ever touched.
			if (loc.getY() >= 256)
			{
				break;
			}
			loc.getBlock().setType(Material.AIR);
			// Offsets x and z from -1 to +1 around the centre. The centre itself (x=1, z=1) is set
			// to air a second time here.
			for (int x = 0; x < 3; x++)
			{
				for (int z = 0; z < 3; z++)
				{
					Location loc2 = loc.clone();
					loc2.setX(loc2.getX() - 1 + x);
					loc2.setZ(loc2.getZ() - 1 + z);
					loc2.getBlock().setType(Material.AIR);
				}
			}
			loc.setY(loc.getY() + 1);
		}
	}
	
	/**
	 * Drops one of 20 boss treasures at l, called by randomDrops for Wither and Ender Dragon
	 * kills. A roll picks a switch case. If that item's config flag is on, a copy of its template
	 * is made and enchanted according to check. If the flag is off, the method drops nothing.
	 */
	public void randomGive(Location l)
	{
		Location loc = l.clone();
		// 0 to 19, one value per switch case. Vital Stone, Rite of Deliverance, Berserker's Rage
		// and Vulcan Fire have no case.
		int randomer = random.nextInt(20);
		// Enchantment profile: 0 leaves the copy unenchanted, 1 is the melee table, 2 is the bow
		// table, 3 is the fixed high table.
		int check = 0;
		// Set only for Emperor Greatsword. It swaps the melee table's durability step for a
		// guaranteed higher Unbreaking level.
		int extra = 0;
		// A disabled case sets this flag and falls through into the next case. The flag is never
		// cleared afterwards, so even if a later case assigns temp and breaks, the method returns
		// at the check below without dropping.
		boolean cancel = false;
		// A placeholder that is replaced in every case that reaches the drop.
		ItemStack temp = new ItemStack(Material.STICK);
		// Cases without a break in their else branch fall through to the next case on purpose.
		switch (randomer)
		{
			case 0:
				if (getConfig().getBoolean("CRYSTALCUTTER"))
				{
					temp = new ItemStack(this.crystalCutter);
					check = 1;
					break;
				}
				else
				{
					cancel = true;
				}
				
			case 1:
				if (getConfig().getBoolean("BLACKSTEELBLADE"))
				{
					temp = new ItemStack(this.blacksteelBlade);
					check = 1;
					break;
				}
				else
				{
					cancel = true;
				}
				
			case 2:
				if (getConfig().getBoolean("TOXICSPINE"))
				{
					temp = new ItemStack(this.toxicSpine);
					check = 1;
					break;
				}
				else
				{
					cancel = true;
				}
				
			case 3:
				if (getConfig().getBoolean("VULCANEDGE"))
				{
					temp = new ItemStack(this.vulcanEdge);
					check = 1;
					break;
				}
				else
				{
					cancel = true;
				}
				
			case 4:
				if (getConfig().getBoolean("TARTRATHIANHORROR"))
				{
					temp = new ItemStack(this.tartrathianHorror);
					check = 1;
					break;
				}
				else
				{
					cancel = true;
				}
				
			case 5:
				if (getConfig().getBoolean("REAPERSICKLE"))
				{
					temp = new ItemStack(this.reaperSickle);
					check = 1;
					break;
				}
				else
				{
					cancel = true;
				}
				
			case 6:
				if (getConfig().getBoolean("ETHEREALHAMMER"))
				{
					temp = new ItemStack(this.etherealHammer);
					// Ethereal Hammer leaves check at 0, so it drops with no enchantments. The
					// same holds for Void's Bane, Screaming Hate, Endless Dark, Tartrathian
					// Sceptre, Guardian Stone and Vulcan Wand.
					break;
				}
				else
				{
					cancel = true;
				}
				
			case 7:
				if (getConfig().getBoolean("VOIDSBANE"))
				{
					temp = new ItemStack(this.voidsBane);
					break;
				}
				else
				{
					cancel = true;
				}
			case 8:
				if (getConfig().getBoolean("WITHERSRETRIBUTION"))
				{
					temp = new ItemStack(this.withersRetribution);
					check = 1;
					break;
				}
				else
				{
					cancel = true;
				}
			case 9:
				if (getConfig().getBoolean("BLOODRIPPER"))
				{
					temp = new ItemStack(this.bloodRipper);
					check = 1;
					break;
				}
				else
				{
					cancel = true;
				}
				
			case 10:
				if (getConfig().getBoolean("SCREAMINGHATE"))
				{
					temp = new ItemStack(this.screamingHate);
					break;
				}
				else
				{
					cancel = true;
				}
				
			case 11:
				if (getConfig().getBoolean("ENDLESSDARK"))
				{
					temp = new ItemStack(this.endlessDark);
					break;
				}
				else
				{
					cancel = true;
					
				}
			case 12:
				if (getConfig().getBoolean("SUNSFURY"))
				{
					temp = new ItemStack(this.sunsFury);
					check = 1;
					break;
				}
				else
				{
					cancel = true;
					
				}
			case 13:
				if (getConfig().getBoolean("CRELMITELONGBOW"))
				{
					temp = new ItemStack(this.crelmiteLongbow);
					// Bow profile, shared with Zeus Boltslinger below.
					check = 2;
					break;
				}
				else
				{
					cancel = true;
				}
			case 14:
				if (getConfig().getBoolean("TARTRATHIANSCEPTRE"))
				{
					temp = new ItemStack(this.tartrathianSceptre);
					break;
				}
				else
				{
					cancel = true;
				}
				
			case 15:
				if (getConfig().getBoolean("EMPERORGREATSWORD"))
				{
					temp = new ItemStack(this.emperorGreatsword);
					check = 1;
					// Emperor Greatsword takes the melee table but always gets Unbreaking 5 to 9
					// instead of the rolled 1 to 5.
					extra = 1;
					break;
				}
				else
				{
					cancel = true;
				}
				
			case 16:
				if (getConfig().getBoolean("ZEUSBOLTSLINGER"))
				{
					temp = new ItemStack(this.zeusBoltslinger);
					check = 2;
					break;
				}
				else
				{
					cancel = true;
				}
				
			case 17:
				if (getConfig().getBoolean("GUARDIANSTONE"))
				{
					temp = new ItemStack(this.guardianStone);
					break;
				}
				else
				{
					cancel = true;
				}
				
			case 18:
				if (getConfig().getBoolean("ANCIENTBATTLESIGN"))
				{
					temp = new ItemStack(this.ancientBattlesign);
					// Ancient Battlesign alone uses the fixed high profile: Sharpness 3 to 7, Fire
					// Aspect 3 to 5 and Knockback 3 to 6.
					check = 3;
					break;
				}
				else
				{
					cancel = true;
				}
				
			case 19:
				if (getConfig().getBoolean("VULCANWAND"))
				{
					// The last case has no fall-through target, so the break sits after the
					// if/else.
					temp = new ItemStack(this.vulcanWand);
				}
				else
				{
					cancel = true;
				}
				break;
		}
		if (cancel)
		{
			return;
		}
		// One roll in 0 to 19 decides which enchantments apply, and each level is rolled
		// separately. For example, a roll of 10 in the melee table grants Sharpness (10<12),
		// Knockback (10>8), Fire Aspect (==10) and Unbreaking (between 3 and 16). A roll of 0 to 2
		// grants only Sharpness.
		int enchantRoll = random.nextInt(20);
		if (check == 1)
		{
			// addUnsafeEnchantment skips the vanilla level caps and item-type checks, so these
			// levels apply even to materials like paper or sugar cane.
			if (enchantRoll < 12)
			{
				temp.addUnsafeEnchantment(Enchantment.DAMAGE_ALL, 1 + random.nextInt(4));
			}
			if (enchantRoll > 8)
			{
				temp.addUnsafeEnchantment(Enchantment.KNOCKBACK, 1 + random.nextInt(3));
			}
			if (enchantRoll == 10)
			{
				temp.addUnsafeEnchantment(Enchantment.FIRE_ASPECT, 1 + random.nextInt(2));
			}
			// With extra set, the roll-based Unbreaking step below is skipped entirely.
			if (extra == 1)
			{
				temp.addUnsafeEnchantment(Enchantment.DURABILITY, 5 + random.nextInt(5));
			}
			else
				if (enchantRoll > 2 && enchantRoll < 17)
				{
					temp.addUnsafeEnchantment(Enchantment.DURABILITY, 1 + random.nextInt(5));
				}
		}
		// Bow table. Rolls 4 and 5 get both Unbreaking 2 to 4 and Power 1 to 3. Rolls 0 to 3 get
		// only Unbreaking. Rolls 6 to 19 get only Power, and roll 9 also adds Infinity.
		if (check == 2)
		{
			if (enchantRoll < 6)
			{
				temp.addUnsafeEnchantment(Enchantment.DURABILITY, 2 + random.nextInt(3));
			}
			if (enchantRoll > 3)
			{
				temp.addUnsafeEnchantment(Enchantment.ARROW_DAMAGE, 1 + random.nextInt(3));
			}
			if (enchantRoll == 9)
			{
				temp.addUnsafeEnchantment(Enchantment.ARROW_INFINITE, 1);
			}
		}
		if (check == 3)
		{
			temp.addUnsafeEnchantment(Enchantment.DAMAGE_ALL, 3 + random.nextInt(5));
			temp.addUnsafeEnchantment(Enchantment.FIRE_ASPECT, 3 + random.nextInt(3));
			temp.addUnsafeEnchantment(Enchantment.KNOCKBACK, 3 + random.nextInt(4));
		}
		// dropItemNaturally puts the item in the world at loc with a small random offset.
		loc.getWorld().dropItemNaturally(loc, temp);
	}
	
	/**
	 * Drops an enchanted copy of template i at l. type 1 uses the same melee table as randomGive
	 * without the Emperor Greatsword branch, and type 2 uses the bow table. Any other type drops
	 * the copy unenchanted.
	 */
	public void randEnchant(Location l, ItemStack i, int type)
	{
		Location loc = l.clone();
		// Cloning keeps the shared template field free of the added enchantments.
		ItemStack treasure = i.clone();
		// As in randomGive, this single 0 to 19 roll selects which enchantments apply, and each
		// level is rolled independently afterwards.
		int enchantRoll = random.nextInt(20);
		if (type == 1)
		{
			if (enchantRoll < 12)
			{
				treasure.addUnsafeEnchantment(Enchantment.DAMAGE_ALL, 1 + random.nextInt(4));
			}
			if (enchantRoll > 8)
			{
				treasure.addUnsafeEnchantment(Enchantment.KNOCKBACK, 1 + random.nextInt(3));
			}
			if (enchantRoll == 10)
			{
				treasure.addUnsafeEnchantment(Enchantment.FIRE_ASPECT, 1 + random.nextInt(2));
			}
			if (enchantRoll > 2 && enchantRoll < 17)
			{
				treasure.addUnsafeEnchantment(Enchantment.DURABILITY, 1 + random.nextInt(5));
			}
		}
		if (type == 2)
		{
			if (enchantRoll < 6)
			{
				treasure.addUnsafeEnchantment(Enchantment.DURABILITY, 2 + random.nextInt(3));
			}
			if (enchantRoll > 3)
			{
				treasure.addUnsafeEnchantment(Enchantment.ARROW_DAMAGE, 1 + random.nextInt(3));
			}
			if (enchantRoll == 9)
			{
				treasure.addUnsafeEnchantment(Enchantment.ARROW_INFINITE, 1);
			}
		}
		// The drop position is a clone, so the caller's Location is not changed.
		loc.getWorld().dropItemNaturally(loc, treasure);
	}
	
	/**
	 * Drops a vanilla sword or axe with random enchantments, at a 1 in 200 chance on any player
	 * kill when LESSERLOOT is on. The first roll (0 to 49) picks the tier, and a coin flip picks
	 * sword or axe.
	 */
	public void randomLesserLoot(Location l)
	{
		Location loc = l.clone();
		int randomer = random.nextInt(50);
		ItemStack loot;
		
		// Tier odds out of 50: iron 48 to 49 (2), stone 40 to 47 (8), gold 25 to 39 (15), wood 0
		// to 24 (25).
		if (randomer >= 48)
		{
			// nextInt(2) gives a value of 1 for a sword and 0 for an axe, the same in every tier.
			int swordOrAxe = random.nextInt(2);
			if (swordOrAxe == 1)
			{
				loot = new ItemStack(Material.IRON_SWORD);
			}
			else
			{
				loot = new ItemStack(Material.IRON_AXE);
			}
		}
		else
			if (randomer <= 47 && randomer >= 40)
			{
				int swordOrAxe = random.nextInt(2);
				if (swordOrAxe == 1)
				{
					loot = new ItemStack(Material.STONE_SWORD);
				}
				else
				{
					loot = new ItemStack(Material.STONE_AXE);
				}
			}
			else
				if (randomer <= 39 && randomer >= 25)
				{
					int swordOrAxe = random.nextInt(2);
					if (swordOrAxe == 1)
					{
						loot = new ItemStack(Material.GOLD_SWORD);
					}
					else
					{
						loot = new ItemStack(Material.GOLD_AXE);
					}
				}
				else
				{
					int swordOrAxe = random.nextInt(2);
					if (swordOrAxe == 1)
					{
						loot = new ItemStack(Material.WOOD_SWORD);
					}
					else
					{
						loot = new ItemStack(Material.WOOD_AXE);
					}
				}
		
		// A fresh 0 to 29 roll reuses the variable and selects enchantments. For example, a roll
		// of 17 gets Unbreaking (>10), Sharpness (<20), Knockback (6 to 24) and Fire Aspect
		// (==17). A roll of 2 gets only Sharpness.
		randomer = random.nextInt(30);
		if (randomer > 10)
		{
			loot.addUnsafeEnchantment(Enchantment.DURABILITY, 1 + random.nextInt(3));
		}
		if (randomer < 20)
		{
			loot.addUnsafeEnchantment(Enchantment.DAMAGE_ALL, 1 + random.nextInt(4));
		}
		if (randomer > 5 && randomer < 25)
		{
			loot.addUnsafeEnchantment(Enchantment.KNOCKBACK, 1 + random.nextInt(2));
		}
		if (randomer == 17)
		{
			loot.addUnsafeEnchantment(Enchantment.FIRE_ASPECT, 1 + random.nextInt(3));
		}
		loc.getWorld().dropItemNaturally(loc, loot);
	}
	
	/**
	 * Returns the block the player's line of sight reaches within 200 blocks. The cast on null
	 * selects the getTargetBlock overload that takes a byte set, since a bare null would match
	 * more than one overload.
	 */
	public Block GetBlockLookingAt(Player p)
	{
		return p.getTargetBlock((HashSet<Byte>) null, 200);
	}
	
	/**
	 * Applies right-click (and one left-click) abilities of held named items. Items whose effects
	 * happen only on hit are matched with a negated check and skip the rest of the chain:
	 * Blacksteel Blade, Vulcan Edge, Tartrathian Horror, Reaper Sickle, Blood Ripper and Sun's
	 * Fury.
	 */
	@EventHandler
	public void interact(PlayerInteractEvent event)
	{
		Player player = event.getPlayer();
		Action action = event.getAction();
		
		// The name checks below assume an item with meta. Items without a display name are
		// ignored.
		if (player.getInventory().getItemInHand() != null)
		{
			if (player.getItemInHand().hasItemMeta() && player.getItemInHand().getItemMeta().hasDisplayName())
			{
				if (!player.getItemInHand().getItemMeta().getDisplayName().equals(ChatColor.GRAY + "Blacksteel Blade"))
				{
					if (player.getItemInHand().getItemMeta().getDisplayName().equals(ChatColor.GREEN + "Toxic Spine"))
					{
						if (action.equals(Action.RIGHT_CLICK_BLOCK) || action.equals(Action.RIGHT_CLICK_AIR))
						{
							// Cancelling stops the held item's normal right-click use, so the cane
							// is not placed. Screaming Hate and Endless Dark below do the same
							// with their flower and block.
							event.setCancelled(true);
						}
					}
					else
						if (!player.getItemInHand().getItemMeta().getDisplayName().equals(ChatColor.RED + "Vulcan Edge"))
						{
							if (!player.getItemInHand().getItemMeta().getDisplayName().equals(ChatColor.DARK_AQUA + "Tartrathian Horror"))
							{
								// This brace-less if controls the whole else-if chain below.
								// Reaper Sickle in hand therefore reaches none of the abilities.
								if (!player.getItemInHand().getItemMeta().getDisplayName().equals(ChatColor.DARK_GRAY + "Reaper Sickle"))
									if (player.getItemInHand().getItemMeta().getDisplayName().equals(ChatColor.YELLOW + "Ethereal Hammer"))
									{
										if (action.equals(Action.RIGHT_CLICK_BLOCK) || action.equals(Action.RIGHT_CLICK_AIR))
										{
											// Resetting fall distance and stopping vertical
											// velocity on each right-click lets the Hammer halt a
											// fall and cancel the landing damage.
											player.setFallDistance(0);
											player.setVelocity(new Vector(player.getVelocity().getX(), 0, player.getVelocity().getZ()));
											player.getWorld().playEffect(player.getLocation(), Effect.SMOKE, 0);
										}
									}
									else
										if (player.getItemInHand().getItemMeta().getDisplayName().equals(ChatColor.DARK_PURPLE + "Void's Bane"))
										{
											if (action.equals(Action.RIGHT_CLICK_BLOCK) || action.equals(Action.RIGHT_CLICK_AIR))
											{
												// Looks up the target block up to 200 blocks away,
												// but only teleports if it is under 30 blocks from
												// the player.
												Location loc = GetBlockLookingAt(player).getLocation();
												
												// Cancelled before the range check, so the ender eye
												// is never thrown even when the target is too far.
												event.setCancelled(true);
												
												if (loc.distance(player.getLocation()) < 30)
												{
													// Lands the player on top of the block, centred by
													// the +0.5 offsets, and keeps the player's facing so
													// the view does not snap.
													loc.setY(loc.getY() + 1);
													loc.setX(loc.getX() + 0.5);
													loc.setZ(loc.getZ() + 0.5);
													loc.setYaw(player.getLocation().getYaw());
													loc.setPitch(player.getLocation().getPitch());
													player.teleport(loc);
													player.setFallDistance(0);
													player.playSound(player.getLocation(), Sound.ENDERMAN_TELEPORT, 1, 1);
													
													// Each teleport costs 1 health point outside
													// creative mode. Math.max keeps the value from going
													// below 0, which setHealth would reject.
													if (!player.getGameMode().equals(GameMode.CREATIVE))
													{
														player.setHealth(Math.max(0, player.getHealth() - 1));
													}
												}
											}
										}
										else
											if (player.getItemInHand().getItemMeta().getDisplayName().equals(ChatColor.DARK_GRAY + "Wither's Retribution"))
											{
												// Usable only above 10 health, and each skull costs
												// 2. So the last use leaves at least 9 health and
												// the player cannot die from it.
												if ((action.equals(Action.RIGHT_CLICK_BLOCK) || action.equals(Action.RIGHT_CLICK_AIR)) && player.getHealth() > 10)
												{
													// A speed factor of 0.5 fires the skull at half the
													// player's look vector.
													player.launchProjectile(WitherSkull.class).setVelocity(player.getLocation().getDirection().multiply(0.5));
													player.setHealth(player.getHealth() - 2);
												}
											}
											else
												if (!player.getItemInHand().getItemMeta().getDisplayName().equals(ChatColor.DARK_RED + "Blood Ripper"))
												{
													if (player.getItemInHand().getItemMeta().getDisplayName().equals(ChatColor.GOLD + "Screaming Hate"))
													{
														if (action.equals(Action.RIGHT_CLICK_BLOCK) || action.equals(Action.RIGHT_CLICK_AIR))
														{
															event.setCancelled(true);
														}
													}
													else
														if (player.getItemInHand().getItemMeta().getDisplayName().equals(ChatColor.DARK_PURPLE + "Endless Dark"))
														{
															if (action.equals(Action.RIGHT_CLICK_BLOCK) || action.equals(Action.RIGHT_CLICK_AIR))
															{
																
																event.setCancelled(true);
															}
														}
														else
															if (!player.getItemInHand().getItemMeta().getDisplayName().equals(ChatColor.YELLOW + "Sun's Fury"))
															{
																if (player.getItemInHand().getItemMeta().getDisplayName().equals(ChatColor.DARK_AQUA + "Tartrathian Sceptre"))
																{
																	if (action.equals(Action.RIGHT_CLICK_BLOCK) || action.equals(Action.RIGHT_CLICK_AIR))
																	{
																		// Durability here counts damage taken, so each
																		// non-creative summon adds 50. Once the value
																		// reaches 1501, right-clicks only play a fizz sound.
																		// Hitting a mob with the Sceptre removes 3 (see
																		// damage), which brings uses back.
																		if (player.getItemInHand().getDurability() < 1501)
																		{
																			Location loc = GetBlockLookingAt(player).getLocation();
																			
																			// Summons only within 100 blocks of the player.
																			// Farther targets do nothing and do not cost
																			// durability.
																			if (loc.distance(player.getLocation()) < 100)
																			{
																				if (!player.getGameMode().equals(GameMode.CREATIVE))
																				{
																					player.getItemInHand().setDurability((short) (player.getItemInHand().getDurability() + 50));
																				}
																				event.setCancelled(true);
																				loc.setY(loc.getY() + 1);
																				loc.setX(loc.getX() + 0.5);
																				loc.setZ(loc.getZ() + 0.5);
																				// Spawns on top of the target block, centred. The
																				// cast to Creature holds because silverfish are
																				// creatures.
																				Creature silvery = (Creature) player.getWorld().spawnEntity(loc, EntityType.SILVERFISH);
																				// Resistance amplifier 30 for 300 ticks makes the
																				// summoned silverfish almost immune to damage for 15
																				// seconds. The Sceptre's melee hit still kills
																				// silverfish outright.
																				silvery.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 300, 30));
																			}
																		}
																		else
																		{
																			player.getWorld().playSound(player.getLocation(), Sound.FIZZ, 3, 1);
																		}
																	}
																}
																else
																	if (player.getItemInHand().getItemMeta().getDisplayName().equals(ChatColor.RED + "Vulcan Fire"))
																	{
																		if (action.equals(Action.RIGHT_CLICK_BLOCK) || action.equals(Action.RIGHT_CLICK_AIR))
																		{
																			// Each use is consumed on right-click. It ignites
																			// every living entity within 4 blocks on each axis
																			// (including other players) for 200 ticks, and the
																			// holder is not among its own nearby entities.
																			player.getWorld().playSound(player.getLocation(), Sound.GHAST_FIREBALL, 4, 1);
																			
																			// Plays flames at the 2x2 offsets of -1 and 0 around
																			// the player. This is a visual effect only.
																			for (int x = 0; x < 2; x++)
																			{
																				for (int z = 0; z < 2; z++)
																				{
																					Location loc2 = player.getLocation().clone();
																					loc2.setX(loc2.getX() - 1 + x);
																					loc2.setZ(loc2.getZ() - 1 + z);
																					loc2.getWorld().playEffect(loc2, Effect.MOBSPAWNER_FLAMES, 0);
																				}
																			}
																			
																			List<Entity> affected = player.getNearbyEntities(4, 4, 4);
																			for (Entity temp : affected)
																			{
																				if (temp instanceof LivingEntity)
																				{
																					temp.setFireTicks(200);
																				}
																			}
																			
																			// Removes one item from the held stack, or clears
																			// the hand when it was the last one. updateInventory
																			// then pushes the change to the client.
																			if (player.getItemInHand().getAmount() > 1)
																			{
																				player.getItemInHand().setAmount(player.getItemInHand().getAmount() - 1);
																			}
																			else
																			{
																				player.getInventory().setItemInHand(null);
																			}
																			player.updateInventory();
																			// Returns early after use. Nothing follows in this
																			// chain, so no other branch could run anyway.
																			return;
																		}
																	}
																	else
																		if (player.getItemInHand().getItemMeta().getDisplayName().equals(ChatColor.GOLD + "Emperor Greatsword"))
																		{
																			// The only left-click ability: each swing, in the
																			// air or at a block, has a 1 in 15 chance (roll 10
																			// of 0 to 14) to fire a small fireball along the
																			// look direction.
																			if (action.equals(Action.LEFT_CLICK_BLOCK) || action.equals(Action.LEFT_CLICK_AIR))
																			{
																				int randomer = random.nextInt(15);
																				if (randomer == 10)
																					player.launchProjectile(SmallFireball.class).setVelocity(player.getLocation().getDirection().multiply(1));
																			}
																		}
																		else
																			if (player.getItemInHand().getItemMeta().getDisplayName().equals(ChatColor.DARK_GREEN + "Rite of Deliverance"))
																			{
																				if (action.equals(Action.RIGHT_CLICK_BLOCK) || action.equals(Action.RIGHT_CLICK_AIR))
																				{
																					// The upward velocity of 4 launches the player high,
																					// and skyClear opens a path first. Resistance 20 for
																					// 200 ticks covers the flight.
																					player.setVelocity(new Vector(0, 4, 0));
																					skyClear(player.getLocation());
																					player.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 200, 20));
																					if (player.getItemInHand().getAmount() > 1)
																					{
																						player.getItemInHand().setAmount(player.getItemInHand().getAmount() - 1);
																					}
																					else
																					{
																						player.getInventory().setItemInHand(null);
																					}
																					player.updateInventory();
																				}
																			}
																			else
																				if (player.getItemInHand().getItemMeta().getDisplayName().equals(ChatColor.RED + "Vital Stone"))
																				{
																					if (action.equals(Action.RIGHT_CLICK_BLOCK) || action.equals(Action.RIGHT_CLICK_AIR))
																					{
																						// Regeneration II for 10 seconds plus an instant
																						// Heal V applied for one tick, then the stone is
																						// used up.
																						player.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 200, 1));
																						player.addPotionEffect(new PotionEffect(PotionEffectType.HEAL, 1, 4));
																						if (player.getItemInHand().getAmount() > 1)
																						{
																							player.getItemInHand().setAmount(player.getItemInHand().getAmount() - 1);
																						}
																						else
																						{
																							player.getInventory().setItemInHand(null);
																						}
																						player.updateInventory();
																					}
																				}
																				else
																					if (player.getItemInHand().getItemMeta().getDisplayName().equals(ChatColor.DARK_RED + "Berserker's Rage"))
																					{
																						if (action.equals(Action.RIGHT_CLICK_BLOCK) || action.equals(Action.RIGHT_CLICK_AIR))
																						{
																							// Nausea, Strength III and Jump Boost III for 400
																							// ticks (20 seconds), then the paper is used up.
																							player.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 400, 1));
																							
																							player.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 400, 2));
																							player.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 400, 2));
																							
																							if (player.getItemInHand().getAmount() > 1)
																							{
																								player.getItemInHand().setAmount(player.getItemInHand().getAmount() - 1);
																							}
																							else
																							{
																								player.getInventory().setItemInHand(null);
																							}
																							player.updateInventory();
																						}
																					}
																					else
																						if (player.getItemInHand().getItemMeta().getDisplayName().equals(ChatColor.GOLD + "Guardian Stone"))
																						{
																							if (action.equals(Action.RIGHT_CLICK_BLOCK) || action.equals(Action.RIGHT_CLICK_AIR))
																							{
																								// Resistance IV for 30 ticks (1.5 seconds). The
																								// stone is not consumed, so each right-click renews
																								// the effect.
																								player.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 30, 3));
																							}
																						}
																						else
																							if (player.getItemInHand().getItemMeta().getDisplayName().equals(ChatColor.RED + "Vulcan Wand"))
																							{
																								if (action.equals(Action.RIGHT_CLICK_BLOCK) || action.equals(Action.RIGHT_CLICK_AIR))
																								{
																									// Works only within 10 blocks. Fire goes on top of
																									// the target block, and only when that space is air,
																									// so no existing block is replaced.
																									Location loc = GetBlockLookingAt(player).getLocation();
																									if (loc.distance(player.getLocation()) < 10)
																									{
																										Location loc2 = loc.clone();
																										
																										loc2.setY(loc2.getY() + 1);
																										
																										if (loc2.getBlock().getType().equals(Material.AIR))
																										{
																											loc2.getBlock().setType(Material.FIRE);
																										}
																									}
																								}
																							}
															}
												}
							}
						}
				}
			}
		}
	}
	
	/**
	 * Adds melee effects when a player hits a living entity with a named item. Separately, it
	 * applies the Crelmite and Zeus arrow effects that arrowFire tagged at launch. The held item
	 * is read when the hit happens, not when the weapon was drawn.
	 */
	@EventHandler
	public void damage(EntityDamageByEntityEvent event)
	{
		if (event.getDamager() instanceof Player && event.getEntity() instanceof LivingEntity)
		{
			Player player = (Player) event.getDamager();
			LivingEntity target = (LivingEntity) event.getEntity();
			
			// The name checks below assume an item with meta.
			if (player.getItemInHand() != null)
			{
				if (player.getItemInHand().hasItemMeta() && player.getItemInHand().getItemMeta().hasDisplayName())
				{
					if (player.getItemInHand().getItemMeta().getDisplayName().equals(ChatColor.AQUA + "Crystal Cutter"))
					{
						// Takes 2 extra health on top of the normal hit damage, set directly
						// rather than through damage(). A target at 2 or less is set to 0.
						if (target.getHealth() > 2)
						{
							target.setHealth(target.getHealth() - 2);
						}
						else
						{
							target.setHealth(0);
						}
					}
					else
						if (player.getItemInHand().getItemMeta().getDisplayName().equals(ChatColor.GRAY + "Blacksteel Blade"))
						{
							// One 0 to 9 roll, so at most one effect per hit: 3 gives Weakness, 5
							// gives Slowness, 8 gives Hunger (each 60 ticks, level II). The other
							// 7 values do nothing.
							int randomer = random.nextInt(10);
							
							if (randomer == 3)
							{
								target.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, 60, 1));
							}
							if (randomer == 5)
							{
								target.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 60, 1));
							}
							if (randomer == 8)
							{
								target.addPotionEffect(new PotionEffect(PotionEffectType.HUNGER, 60, 1));
							}
						}
						else
							if (player.getItemInHand().getItemMeta().getDisplayName().equals(ChatColor.GREEN + "Toxic Spine"))
							{
								// Every hit applies Poison II for 100 ticks, replacing the vanilla
								// damage effect with no chance roll.
								target.addPotionEffect(new PotionEffect(PotionEffectType.POISON, 100, 1));
							}
							else
								if (player.getItemInHand().getItemMeta().getDisplayName().equals(ChatColor.RED + "Vulcan Edge"))
								{
									
									// Adds 120 ticks to any fire already burning, so repeated hits
									// stack the burn time.
									target.setFireTicks(target.getFireTicks() + 120);
								}
								else
									if (player.getItemInHand().getItemMeta().getDisplayName().equals(ChatColor.YELLOW + "Ethereal Hammer"))
									{
										// Cancelling removes all hit damage, and the target is
										// instead launched straight up at 1 to 1.5 (nextFloat/2 is
										// below 0.5). Its fall distance resets so the current fall
										// count starts from zero.
										event.setCancelled(true);
										target.setVelocity(new Vector(0, 1 + (random.nextFloat() / 2), 0));
										target.setFallDistance(0);
									}
									else
										if (player.getItemInHand().getItemMeta().getDisplayName().equals(ChatColor.DARK_GRAY + "Wither's Retribution"))
										{
											int randomer = random.nextInt(30);
											if (randomer < 10)
											{
												target.addPotionEffect(new PotionEffect(PotionEffectType.WITHER, 60, 0));
											}
											if (randomer > 25)
											{
												player.launchProjectile(WitherSkull.class).setVelocity(player.getLocation().getDirection().multiply(0.5));
											}
										}
										else
											if (player.getItemInHand().getItemMeta().getDisplayName().equals(ChatColor.DARK_RED + "Blood Ripper"))
											{
												// Procs only when the player is missing more than 2
												// health, so the +2 heal never goes above max. Then
												// there is a 1 in 5 chance to move 2 health from the
												// target to the player.
												if (player.getHealth() < player.getMaxHealth() - 2)
												{
													int randomer = random.nextInt(5);
													if (randomer == 4)
													{
														player.setHealth(player.getHealth() + 2);
														if (target.getHealth() > 2)
														{
															target.setHealth(target.getHealth() - 2);
														}
														else
														{
															target.setHealth(0);
														}
														
													}
												}
											}
											else
												if (player.getItemInHand().getItemMeta().getDisplayName().equals(ChatColor.GOLD + "Screaming Hate"))
												{
													// The flower is consumed on each hit. The target
													// gets 30 seconds of Blindness, Nausea and Slowness
													// IV, and screams play at the target's location.
													target.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 600, 0));
													target.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 600, 0));
													target.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 600, 3));
													target.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 600, -10));
													target.getWorld().playSound(target.getLocation(), Sound.GHAST_SCREAM, 10, 1);
													target.getWorld().playSound(target.getLocation(), Sound.PORTAL_TRIGGER, 10, 1);
													
													if (player.getItemInHand().getAmount() > 1)
													{
														player.getItemInHand().setAmount(player.getItemInHand().getAmount() - 1);
													}
													else
													{
														player.getInventory().setItemInHand(null);
													}
													player.updateInventory();
												}
												else
													if (player.getItemInHand().getItemMeta().getDisplayName().equals(ChatColor.DARK_PURPLE + "Endless Dark"))
													{
														// Blindness for 2400 ticks, which is two minutes.
														target.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 2400, 0));
													}
													else
														if (player.getItemInHand().getItemMeta().getDisplayName().equals(ChatColor.YELLOW + "Sun's Fury"))
														{
															// Active only when the world time of day is strictly
															// between 0 and 12000 (the first half of the
															// 24000-tick day). For example, time 30500 gives
															// 6500 and counts. Outside that window the Sun's
															// Fury adds nothing.
															if ((player.getWorld().getTime() % 24000) > 0 && (player.getWorld().getTime() % 24000) < 12000)
															{
																// A 1 in 3 chance for 1 extra damage, but only if
																// the target has more than 1 health. The burn is
																// added on every daytime hit regardless.
																if (target.getHealth() > 1)
																{
																	int randomer = random.nextInt(3);
																	if (randomer == 2)
																	{
																		target.setHealth(target.getHealth() - 1);
																	}
																}
																target.setFireTicks(target.getFireTicks() + 60);
															}
														}
														else
															if (player.getItemInHand().getItemMeta().getDisplayName().equals(ChatColor.DARK_AQUA + "Tartrathian Horror"))
															{
																// A 1 in 5 chance to spawn a hardened silverfish at
																// the target and set it to attack that target.
																int randomer = random.nextInt(5);
																if (randomer == 4)
																{
																	Creature silvery = (Creature) target.getWorld().spawnEntity(target.getLocation(), EntityType.SILVERFISH);
																	silvery.setTarget(target);
																	silvery.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 300, 30));
																}
															}
															else
																if (player.getItemInHand().getItemMeta().getDisplayName().equals(ChatColor.DARK_AQUA + "Tartrathian Sceptre"))
																{
																	// Repairs the Sceptre by 3 damage points per hit,
																	// down to a floor of 3. This refills the uses that
																	// summoning costs.
																	if (player.getItemInHand().getDurability() > 3)
																	{
																		player.getItemInHand().setDurability((short) (player.getItemInHand().getDurability() - 3));
																	}
																	if (target instanceof LivingEntity)
																	{
																		// A hit from the Sceptre kills silverfish outright,
																		// including those it summons under high resistance.
																		if (target.getType().equals(EntityType.SILVERFISH))
																		{
																			target.setHealth(0);
																		}
																	}
																}
																else
																	if (player.getItemInHand().getItemMeta().getDisplayName().equals(ChatColor.DARK_GRAY + "Reaper Sickle"))
																	{
																		target.damage(3.0);
																		int randomer = random.nextInt(10);
																		if (randomer == 7)
																		{
																			target.addPotionEffect(new PotionEffect(PotionEffectType.WITHER, 600, 0));
																		}
																	}
																	else
																		if (player.getItemInHand().getItemMeta().getDisplayName().equals(ChatColor.RED + "Vulcan Wand"))
																		{
																			// Hitting with the wand adds 80 ticks of burning on
																			// top of any fire time already left.
																			target.setFireTicks(target.getFireTicks() + 80);
																		}
				}
			}
		}
		else
			if (event.getDamager() instanceof Arrow)
			{
				// Arrows only have these tags if arrowFire added them when a player shot them from
				// a named bow.
				Arrow arrow = (Arrow) event.getDamager();
				if (arrow.hasMetadata("crelmite"))
				{
					// A power 1.5 explosion one block above the hit entity. The two false flags
					// mean it sets no fire and breaks no blocks.
					event.getEntity().getWorld().createExplosion(event.getEntity().getLocation().getX(), event.getEntity().getLocation().getY() + 1,
							event.getEntity().getLocation().getZ(), 1.5f, false, false);
				}
				else
					if (arrow.hasMetadata("zeus"))
					{
						// A 1 in 8 chance of lightning at the entity hit. arrowHit makes its own
						// separate 1 in 8 roll for the same arrow, so an entity hit can be struck
						// twice.
						int randomer = random.nextInt(8);
						if (randomer == 1)
						{
							event.getEntity().getWorld().strikeLightning(event.getEntity().getLocation());
						}
					}
			}
	}
	
	/**
	 * Tags arrows that a player shoots while holding a named bow, so that damage and arrowHit can
	 * tell them apart later. The hand is checked when the arrow is launched.
	 */
	@EventHandler
	public void arrowFire(ProjectileLaunchEvent event)
	{
		// Skips arrows from dispensers and mobs, since their shooter is not a Player.
		if (event.getEntity().getShooter() instanceof Player)
		{
			Player player = (Player) event.getEntity().getShooter();
			if (event.getEntity() instanceof Arrow && player.getItemInHand() != null)
			{
				if (player.getItemInHand().hasItemMeta() && player.getItemInHand().getItemMeta().hasDisplayName())
				{
					if (player.getItemInHand().getItemMeta().getDisplayName().equals(ChatColor.DARK_BLUE + "Crelmite Longbow"))
					{
						Arrow arrow = (Arrow) event.getEntity();
						// The key alone is what is checked later, with hasMetadata. The value and
						// owning plugin are stored but never read.
						arrow.setMetadata("crelmite", new FixedMetadataValue(this, "crelmite"));
					}
					else
						if (player.getItemInHand().getItemMeta().getDisplayName().equals(ChatColor.AQUA + "Zeus Boltslinger"))
						{
							Arrow arrow = (Arrow) event.getEntity();
							arrow.setMetadata("zeus", new FixedMetadataValue(this, "zeus"));
						}
				}
			}
		}
	}
	
	/**
	 * Gives Zeus arrows a 1 in 8 chance of lightning wherever they land, whether they hit a block
	 * or an entity.
	 */
	@EventHandler
	public void arrowHit(ProjectileHitEvent event)
	{
		if (event.getEntity() instanceof Arrow)
		{
			Arrow arrow = (Arrow) event.getEntity();
			
			if (arrow.hasMetadata("zeus"))
			{
				int randomer = random.nextInt(8);
				if (randomer == 1)
				{
					event.getEntity().getWorld().strikeLightning(event.getEntity().getLocation());
				}
			}
		}
	}
	
	/**
	 * Rolls for treasure each time a player kills a living entity. The lesser-loot roll applies to
	 * every kill. Then one branch, chosen by mob type and often by dimension, rolls for its own
	 * treasures at fixed odds. Each drop is checked against its config flag only after the roll
	 * succeeds.
	 */
	@EventHandler
	public void randomDrops(EntityDeathEvent event)
	{
		LivingEntity ent = event.getEntity();
		int lootRoll;
		int randomer;
		
		// Kills by anything other than a player drop nothing from this plugin.
		if (ent.getKiller() instanceof Player)
		{
			// Exactly one value out of 200, so a 0.5% chance per kill, on top of any branch drop
			// below.
			lootRoll = random.nextInt(200);
			if (lootRoll == 140 && getConfig().getBoolean("LESSERLOOT"))
			{
				this.randomLesserLoot(ent.getLocation());
			}
			// Zombies, zombie pigmen and skeletons share one branch. What they can drop depends on
			// the world environment.
			if (ent instanceof Zombie || ent instanceof PigZombie || ent instanceof Skeleton)
			{
				if (ent.getWorld().getEnvironment().equals(World.Environment.NORMAL))
				{
					if (ent instanceof Zombie)
					{
						// Overworld zombies have a 1 in 3500 chance to drop Berserker's Rage, as
						// an unenchanted template copy.
						randomer = random.nextInt(3500);
						if (randomer == 1500 && getConfig().getBoolean("BERSERKERSRAGE"))
						{
							ent.getWorld().dropItemNaturally(ent.getLocation(), this.berserkersRage);
						}
					}
					if (ent instanceof Skeleton)
					{
						// Overworld skeletons have a 1 in 2000 chance to drop the Zeus
						// Boltslinger, but only while the world has a storm. It drops with the bow
						// table.
						if (ent.getWorld().hasStorm())
						{
							randomer = random.nextInt(2000);
							if (randomer == 1200 && getConfig().getBoolean("ZEUSBOLTSLINGER"))
							{
								this.randEnchant(ent.getLocation(), this.zeusBoltslinger, 2);
							}
						}
					}
					// A height roll made in addition to the type-specific rolls above. Below y=48
					// there is a 1 in 1500 chance for Blacksteel Blade, and above y=160 a 1 in
					// 2000 chance for Ethereal Hammer. Between 48 and 160 this roll does nothing.
					if (ent.getLocation().getY() < 48)
					{
						randomer = random.nextInt(1500);
						if (randomer == 10 && getConfig().getBoolean("BLACKSTEELBLADE"))
						{
							this.randEnchant(ent.getLocation(), this.blacksteelBlade, 1);
						}
					}
					else
						if (ent.getLocation().getY() > 160)
						{
							randomer = random.nextInt(2000);
							if (randomer == 50 && getConfig().getBoolean("ETHEREALHAMMER"))
							{
								ent.getWorld().dropItemNaturally(ent.getLocation(), this.etherealHammer);
							}
						}
				}
				else
					if (ent.getWorld().getEnvironment().equals(World.Environment.NETHER))
					{
						// One 0 to 3999 roll is shared by three outcomes, so at most one occurs
						// per kill: 100 gives Vulcan Edge, 800 gives Vulcan Fire, and 1600 gives
						// Wither's Retribution, only for skeletons.
						randomer = random.nextInt(4000);
						if (randomer == 100)
						{
							if (getConfig().getBoolean("VULCANEDGE"))
							{
								this.randEnchant(ent.getLocation(), this.vulcanEdge, 1);
							}
						}
						else
							if (randomer == 800)
							{
								// Drops 2 to 5 separate Vulcan Fire stacks. The config is re-read
								// each loop, with the same result each time.
								for (int i = 0, count = 2 + random.nextInt(4); i < count; i++)
								{
									if (getConfig().getBoolean("VULCANFIRE"))
									{
										ent.getWorld().dropItemNaturally(ent.getLocation(), this.vulcanFire);
									}
								}
							}
						if (ent instanceof Skeleton)
						{
							if (randomer == 1600 && getConfig().getBoolean("WITHERSRETRIBUTION"))
							{
								this.randEnchant(ent.getLocation(), this.withersRetribution, 1);
							}
						}
					}
			}
			else
				if (ent instanceof Enderman)
				{
					// Endermen drop Void's Bane (1 in 5000) only in The End. Endermen killed in
					// other worlds drop nothing here.
					if (ent.getWorld().getEnvironment().equals(World.Environment.THE_END))
					{
						randomer = random.nextInt(5000);
						if (randomer == 60 && getConfig().getBoolean("VOIDSBANE"))
						{
							ent.getWorld().dropItemNaturally(ent.getLocation(), this.voidsBane);
						}
					}
				}
				else
					if (ent instanceof Spider)
					{
						// Spiders in any world have a 1 in 8000 chance to drop Blood Ripper with
						// the melee table.
						randomer = random.nextInt(8000);
						if (randomer == 7000 && getConfig().getBoolean("BLOODRIPPER"))
						{
							this.randEnchant(ent.getLocation(), this.bloodRipper, 1);
						}
					}
					else
						if (ent instanceof Blaze)
						{
							// Blazes have a 1 in 500 chance to drop the Vulcan Wand, only in the
							// Nether.
							if (ent.getWorld().getEnvironment().equals(World.Environment.NETHER))
							{
								randomer = random.nextInt(500);
								if (randomer == 140 && getConfig().getBoolean("VULCANWAND"))
								{
									ent.getWorld().dropItemNaturally(ent.getLocation(), this.vulcanWand);
								}
							}
						}
						else
							if (ent instanceof Slime)
							{
								if (ent.getWorld().getEnvironment().equals(World.Environment.NORMAL))
								{
									// Two independent rolls for overworld slimes: Vital Stone at 1
									// in 50 and Toxic Spine at 1 in 3000. A single kill can give
									// both.
									randomer = random.nextInt(50);
									if (randomer == 44 && getConfig().getBoolean("VITALSTONE"))
									{
										ent.getWorld().dropItemNaturally(ent.getLocation(), this.vitalStone);
									}
									randomer = random.nextInt(3000);
									if (randomer == 198 && getConfig().getBoolean("TOXICSPINE"))
									{
										ent.getWorld().dropItemNaturally(ent.getLocation(), this.toxicSpine);
									}
								}
							}
							else
								if (ent instanceof Witch)
								{
									// Witches in any world have a 1 in 400 chance to drop Rite of
									// Deliverance.
									randomer = random.nextInt(400);
									if (randomer == 333 && getConfig().getBoolean("RITEOFDELIVERANCE"))
									{
										ent.getWorld().dropItemNaturally(ent.getLocation(), this.riteOfDeliverance);
									}
								}
								else
									if (ent instanceof Wither)
									{
										// Bosses always get a treasure roll. randomGive may still
										// drop nothing, if the rolled case or one it falls through
										// to is disabled in the config.
										this.randomGive(ent.getLocation());
									}
									else
										if (ent instanceof EnderDragon)
										{
											// Two independent randomGive calls, so the dragon can
											// drop zero, one or two treasures, possibly the same
											// one twice.
											this.randomGive(ent.getLocation());
											this.randomGive(ent.getLocation());
										}
		}
	}
}
