/*
 * Names the three sides that a game can be won by.
 */
package com.jalraro.masoi.Models;

public enum Party {
    Wolf,
    Villager,
    Couple
}
