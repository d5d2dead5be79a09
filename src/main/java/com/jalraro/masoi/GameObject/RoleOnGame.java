/*
 * Counts cards per role in a Hashtable, where a role with no cards is absent rather than stored as
 * zero. getRoleQuantity turns absence into 0, while get returns null, which callers use to test
 * whether a role is present.
 */
package com.jalraro.masoi.GameObject;

import com.jalraro.masoi.Models.Player;
import com.jalraro.masoi.Models.Role;

import java.util.Collections;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.List;

public class RoleOnGame {
    private Dictionary<Role, Integer> mRoleOnGame = new Hashtable<>();

    /**
     * Replaces the setup counts with the roles of the given players.
     */
    void updateListRole(List<Player> playerList) {
        mRoleOnGame = new Hashtable<>();
        for (Player player : playerList) {
            addRole(player.getRole());
        }
    }

    public int getRoleQuantity(Role role) {
        return mRoleOnGame.get(role) != null ? mRoleOnGame.get(role) : 0;
    }

    public Integer get(Role key) {
        return mRoleOnGame.get(key);
    }

    void addRole(Role newRole) {
        if (mRoleOnGame.get(newRole) == null) {
            mRoleOnGame.put(newRole, 1);
        } else {
            int currentValue = mRoleOnGame.get(newRole);
            mRoleOnGame.put(newRole, currentValue + 1);
        }
    }

    void setRoleAs1(Role newRole) {
        mRoleOnGame.put(newRole, 1);
    }

    /**
     * The role must be present, since unboxing a missing count throws; decRole checks this first.
     * Taking the last card removes the key, so absence still means zero.
     */
    void reduceRole(Role role) {
        int currentValue = mRoleOnGame.get(role);
        if (currentValue > 1) {
            mRoleOnGame.put(role, currentValue - 1);
        } else {
            mRoleOnGame.remove(role);
        }
    }

    List<Role> getListRoles() {
        return Collections.list(mRoleOnGame.keys());
    }

}
