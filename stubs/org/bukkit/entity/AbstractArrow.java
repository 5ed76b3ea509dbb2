// Stand-in for the Paper API.
package org.bukkit.entity;

import org.bukkit.util.Vector;

public abstract class AbstractArrow extends Entity {

    public enum PickupStatus { DISALLOWED, ALLOWED }

    private Vector velocity;
    private PickupStatus pickupStatus;

    public Vector getVelocity() { return velocity; }
    public void setVelocity(Vector velocity) { this.velocity = velocity; }
    public PickupStatus getPickupStatus() { return pickupStatus; }
    public void setPickupStatus(PickupStatus pickupStatus) { this.pickupStatus = pickupStatus; }
    /**
     * These three store nothing, unlike Bukkit, which applies them to the arrow.
     */
    public void setShooter(Entity shooter) { }
    public void setDamage(double damage) { }
    public void setCritical(boolean critical) { }
}
