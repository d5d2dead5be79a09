/*
 * Checked exception that carries only a caller-supplied message string.
 */
package com.jalraro.masoi.Base;

public class GameException extends Exception {

    public GameException(String Message) {
        super(Message);
    }
}
