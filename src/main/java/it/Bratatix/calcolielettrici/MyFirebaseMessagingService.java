package it.Bratatix.calcolielettrici;

import android.annotation.SuppressLint;

import it.lannono.firebaseutils.GeneralFirebaseMessagingService;

/**
 * Suppresses the lint check about this class having no token-refresh override.
 */
@SuppressLint("MissingFirebaseInstanceTokenRefresh")
public final class MyFirebaseMessagingService extends GeneralFirebaseMessagingService {
}
