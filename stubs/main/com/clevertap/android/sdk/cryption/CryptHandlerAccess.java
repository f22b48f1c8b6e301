package com.clevertap.android.sdk.cryption;

/**
 * Access helper, not CleverTap's code: the served CleverTap 7.5.0 keeps its CryptHandler internal to its
 * Kotlin module, which Java in its package can reach. This hands the app's merged copy of CleverTap's
 * GUID cache (app.dispatch4.TaskHolder2) the AES-GCM encrypt and decrypt calls and the migration flag.
 */
public final class CryptHandlerAccess {
    private final CryptHandler handler;

    public CryptHandlerAccess(CryptHandler handler) {
        this.handler = handler;
    }

    public String encryptGcm(String plainText, String key) {
        return handler.encrypt(plainText, key, CryptHandler.EncryptionAlgorithm.AES_GCM);
    }

    public String decryptGcm(String cipherText, String key) {
        return handler.decrypt(cipherText, key, CryptHandler.EncryptionAlgorithm.AES_GCM);
    }

    public void updateMigrationFailureCount(boolean migrationSuccessful) {
        handler.updateMigrationFailureCount(migrationSuccessful);
    }
}
