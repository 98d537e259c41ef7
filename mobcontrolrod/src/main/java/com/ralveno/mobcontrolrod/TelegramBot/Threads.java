/*
 * Starts the bot launch on a new MyThread, so the caller returns without waiting.
 */
package com.ralveno.mobcontrolrod.TelegramBot;

public class Threads {
    public static void  StartActualThread(){
        Thread thread = new MyThread();
        thread.start();
    }
}
