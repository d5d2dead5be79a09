package com.jalraro.masoi.Models;

/**
 * A role's description and picture, as AllCharacterDict registers them.
 */
public class Character {

    private String description;
    private int imageID;

    public Character(String description, int imageID) {
        this.description = description;
        this.imageID = imageID;
    }

    public String getDescription() {
        return description;
    }

    public int getImageID() {
        return imageID;
    }
}
