/*
 * Lists the roles a Player can hold; Idiot gets special voting rules.
 */
package com.jalraro.masoi.Models;

public enum Role {
    Captain,
    Villager,
    Werewolf,
    Cupid,
    Seer,
    Savior,
    Witch,
    Elder,
    Idiot,
    MoonLady,
    HalfBlood,
    Hunter,
    Thief
}
