/*
 * Holds one player's state for a game: identity, avatar, role and per-round flags for captain,
 * couple, bitten, disabled and two target IDs. Being Serializable, a Player can travel through
 * Intent extras between activities. reLoad copies every field from another instance, and isEqual
 * matches two instances by content rather than identity. DayActivity uses isEqual to find the
 * player returned by VotingActivity in its own list.
 */
package com.jalraro.masoi.Models;

import com.jalraro.masoi.R;

import java.io.Serializable;

public class Player implements Serializable {

    private int ID;
    private String name;
    private int imageAvatarID;
    private boolean isCaptain = false;
    private Role role;
    private boolean inCouple = false;
    private boolean isBit = false;
    /**
     * Both targets start at NO_TARGET (-1), meaning no target has been chosen.
     */
    private int targetID = NO_TARGET;
    private int target2ID = NO_TARGET;
    private boolean isDisable = false;

    private static final int NO_TARGET = -1;

    /**
     * The avatar defaults to R.drawable.normal; ID stays 0 unless the two-argument constructor or
     * setID sets it.
     */
    public Player(String name) {
        initPlayer(name, R.drawable.normal);
    }

    public Player(String name, int ID) {
        this(name);
        this.ID = ID;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public boolean isDisable() {
        return isDisable;
    }

    /**
     * One-way flag: nothing in this class clears isDisable, and resetValue leaves it alone.
     */
    public void setDisable() {
        this.isDisable = true;
    }

    public int getTarget2ID() {
        return target2ID;
    }

    public void setTarget2ID(int target2ID) {
        this.target2ID = target2ID;
    }

    /**
     * Clears the captain, couple and bitten flags and the first target only; role, target2ID and
     * isDisable keep their values.
     */
    public void resetValue() {
        isCaptain = false;
        inCouple = false;
        isBit = false;
        targetID = NO_TARGET;
    }

    public boolean isBit() {
        return isBit;
    }

    public Role getRole() {
        return role;
    }

    public void setRole(Role role) {
        this.role = role;
    }

    public boolean isCaptain() {
        return isCaptain;
    }

    /**
     * One-way; only resetValue sets isCaptain back to false.
     */
    public void setCaptain() {
        isCaptain = true;
    }

    public void setInCouple() {
        this.inCouple = true;
    }

    public Boolean isInCouple() {
        return this.inCouple;
    }

    private void initPlayer(String name, int imageAvatarID) {
        this.name = name;
        this.imageAvatarID = imageAvatarID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getImageAvatarID() {
        return imageAvatarID;
    }

    public void setImageAvatarID(int imageAvatarID) {
        this.imageAvatarID = imageAvatarID;
    }

    public int getTargetID() {
        return targetID;
    }

    public void setTargetID(int targetID) {
        this.targetID = targetID;
    }

    /**
     * Copies all ten fields, ID included, so this object takes on the other player's full state.
     */
    public void reLoad(Player player) {
        this.ID = player.ID;
        this.name = player.name;
        this.imageAvatarID = player.imageAvatarID;
        this.isCaptain = player.isCaptain;
        this.role = player.role;
        this.inCouple = player.inCouple;
        this.isBit = player.isBit;
        this.targetID = player.targetID;
        this.target2ID = player.target2ID;
        this.isDisable = player.isDisable;
    }

    /**
     * Compares every field except ID. This player's name must be non-null, and a null argument
     * throws.
     */
    public boolean isEqual(Player player) {
        return this.name.equals(player.name)
                && this.imageAvatarID == player.imageAvatarID
                && this.isCaptain == player.isCaptain
                && this.role == player.role
                && this.inCouple == player.inCouple
                && this.isBit == player.isBit
                && this.targetID == player.targetID
                && this.target2ID == player.target2ID
                && this.isDisable == player.isDisable;
    }

    public void setBit(boolean isBit) {
        this.isBit = isBit;
    }
}
