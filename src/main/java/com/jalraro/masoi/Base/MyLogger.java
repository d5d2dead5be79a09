/*
 * Appends each message, indented three spaces, to one static buffer after a header. getLog returns
 * the whole text so far.
 */
package com.jalraro.masoi.Base;

public class MyLogger {
    private static final StringBuilder sb = new StringBuilder("-- INFO -- " + System.getProperty("line.separator"));

    public static void logInfo(String Message){
        sb.append("   ").append(Message).append(System.getProperty("line.separator"));
    }

    public static String getLog(){
        return sb.toString();
    }
}
