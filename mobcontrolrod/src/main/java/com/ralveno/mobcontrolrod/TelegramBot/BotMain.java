/*
 * Creates a TelegramBotsApi on DefaultBotSession and registers a new TelegramBot. A failure while
 * registering is printed and swallowed, while one from building the API propagates as
 * TelegramApiException.
 */
package com.ralveno.mobcontrolrod.TelegramBot;

import org.telegram.telegrambots.meta.TelegramBotsApi;
import org.telegram.telegrambots.meta.exceptions.TelegramApiException;
import org.telegram.telegrambots.updatesreceivers.DefaultBotSession;

public class BotMain {
    public static void LaunchBot() throws TelegramApiException {
        System.out.println("HERE1");
        TelegramBotsApi botsApi = new TelegramBotsApi(DefaultBotSession.class);
        try {
            System.out.println("HERE2");
            botsApi.registerBot(new TelegramBot());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
