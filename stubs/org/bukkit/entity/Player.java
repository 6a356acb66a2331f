// Bukkit 1.8 API stand-in, written from the calls of OmegaTreasure and the stand-in server; see README.
package org.bukkit.entity;

import java.util.HashSet;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.util.Vector;

/**
 * Player whose playSound is recorded in the world's happenings, where Bukkit's Player.playSound is
 * heard by this player alone.
 */
public class Player extends LivingEntity implements CommandSender
{
	private final PlayerInventory inventory = new PlayerInventory();
	private GameMode gameMode = GameMode.SURVIVAL;
	private boolean op;
	
	@Override
	public boolean isOp()
	{
		return op;
	}
	
	public void setOp(boolean op)
	{
		this.op = op;
	}
	
	public GameMode getGameMode()
	{
		return gameMode;
	}
	
	public PlayerInventory getInventory()
	{
		return inventory;
	}
	
	public ItemStack getItemInHand()
	{
		return inventory.getItemInHand();
	}
	
	/**
	 * Empty here; Bukkit resends the inventory to the player's client.
	 */
	public void updateInventory()
	{
	}
	
	public void playSound(Location location, Sound sound, float volume, float pitch)
	{
		getWorld().playSound(location, sound, volume, pitch);
	}
	
	// Walks the line of sight in tenths of a block; only air is seen through.
	public Block getTargetBlock(HashSet<Byte> transparent, int maxDistance)
	{
		// The transparent set goes unused here, where Bukkit also sees through the block ids it
		// lists.
		Location at = getEyeLocation();
		Vector step = at.getDirection().multiply(0.1);
		Block block = at.getBlock();
		for (int i = 0; i < maxDistance * 10 && block.getType() == Material.AIR; i++)
		{
			at.setX(at.getX() + step.getX());
			at.setY(at.getY() + step.getY());
			at.setZ(at.getZ() + step.getZ());
			block = at.getBlock();
		}
		return block;
	}
	
	public <T extends Projectile> T launchProjectile(Class<? extends T> projectile)
	{
		T launched = getWorld().spawn(getEyeLocation(), projectile);
		launched.setShooter(this);
		launched.setVelocity(getLocation().getDirection());
		return launched;
	}
	
	@Override
	public String toString()
	{
		return super.toString() + ", yaw " + getLocation().getYaw() + " pitch " + getLocation().getPitch() + ", " + gameMode + ", hand "
				+ (getItemInHand() == null ? "empty" : getItemInHand());
	}
}
