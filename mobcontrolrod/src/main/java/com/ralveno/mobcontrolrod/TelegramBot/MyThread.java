/*
 * A thread whose run launches the bot through BotMain.LaunchBot and rethrows a
 * TelegramApiException as a RuntimeException, which ends this thread.
 */
package com.ralveno.mobcontrolrod.TelegramBot;

import org.telegram.telegrambots.meta.exceptions.TelegramApiException;

public class MyThread extends Thread {
    @Override
    public void run() {
        try {
            BotMain.LaunchBot();
        } catch (TelegramApiException e) {
            throw new RuntimeException(e);
        }
    }
}
