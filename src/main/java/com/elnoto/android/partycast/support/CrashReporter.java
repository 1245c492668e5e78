/*
 * Sends ACRA crash reports to a fixed endpoint as a form-encoded POST over OkHttp. Each send
 * builds a fresh URL carrying a random token and a key that hashes a salt together with that
 * token. It then adds the optional extra fields, followed by a fixed set of report fields, with
 * missing ones sent as empty strings. Any failure inside the try block, including the network
 * call, is rethrown as a ReportSenderException so that ACRA treats the report as unsent.
 */
package com.elnoto.android.partycast.support;

import android.content.Context;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.acra.ReportField;
import org.acra.collector.CrashReportData;
import org.acra.sender.ReportSender;
import org.acra.sender.ReportSenderException;

public class CrashReporter implements ReportSender {

    /**
     * Query parameter names that buildUrl appends for the key and the token.
     */
    private static final String FORM500_KEY = "key";
    private static final String FORM500_TOKEN = "token";

    /**
     * Salt that signature() places before the token.
     */
    private static final String PARTYCAT_KEY = "YOUR_SIGNATURE_SALT";
    /**
     * This already has a query string, which is why buildUrl joins further parameters with '&'.
     */
    private static final String FORM_URL = "https://crash-reports.example/acra/acra_partycast.php?email=reports@mail.example";

    /**
     * Stays null with the package-private constructor, in which case no extra fields are sent.
     */
    private Map<String, String> extras = null;

    CrashReporter() {
    }

    /**
     * The map is stored as given, so later changes to it show up in later sends.
     */
    public CrashReporter(HashMap<String, String> extras) {
        this.extras = extras;
    }

    @Override
    public void send(Context context, CrashReportData report) throws ReportSenderException {
        // Built on every send, so each report goes out with its own token and key.
        String url = buildUrl();

        try {
            OkHttpClient client = new OkHttpClient();

            FormBody.Builder formBuilder = new FormBody.Builder();

            // Extras come before the report fields. FormBody keeps duplicates, so an extra named,
            // for example, DATE is sent twice rather than overwritten.
            if (extras != null) {
                for (Map.Entry<String, String> entry : extras.entrySet()) {
                    addField(formBuilder, entry.getKey(), entry.getValue());
                }
            }

            // This is the time of sending on this device; the crash time itself is
            // USER_CRASH_DATE.
            addField(formBuilder, "DATE", new Date().toString());
            addField(formBuilder, "REPORT_ID", report.get(ReportField.REPORT_ID));
            addField(formBuilder, "APP_VERSION_CODE", report.get(ReportField.APP_VERSION_CODE));
            addField(formBuilder, "APP_VERSION_NAME", report.get(ReportField.APP_VERSION_NAME));
            addField(formBuilder, "PACKAGE_NAME", report.get(ReportField.PACKAGE_NAME));
            addField(formBuilder, "FILE_PATH", report.get(ReportField.FILE_PATH));
            addField(formBuilder, "PHONE_MODEL", report.get(ReportField.PHONE_MODEL));
            addField(formBuilder, "ANDROID_VERSION", report.get(ReportField.ANDROID_VERSION));
            addField(formBuilder, "BUILD", report.get(ReportField.BUILD));
            addField(formBuilder, "BRAND", report.get(ReportField.BRAND));
            addField(formBuilder, "PRODUCT", report.get(ReportField.PRODUCT));
            addField(formBuilder, "TOTAL_MEM_SIZE", report.get(ReportField.TOTAL_MEM_SIZE));
            addField(formBuilder, "AVAILABLE_MEM_SIZE", report.get(ReportField.AVAILABLE_MEM_SIZE));
            addField(formBuilder, "CUSTOM_DATA", report.get(ReportField.CUSTOM_DATA));
            addField(formBuilder, "STACK_TRACE", report.get(ReportField.STACK_TRACE));
            addField(formBuilder, "INITIAL_CONFIGURATION", report.get(ReportField.INITIAL_CONFIGURATION));
            addField(formBuilder, "CRASH_CONFIGURATION", report.get(ReportField.CRASH_CONFIGURATION));
            addField(formBuilder, "DISPLAY", report.get(ReportField.DISPLAY));
            addField(formBuilder, "USER_APP_START_DATE", report.get(ReportField.USER_APP_START_DATE));
            addField(formBuilder, "USER_CRASH_DATE", report.get(ReportField.USER_CRASH_DATE));
            addField(formBuilder, "DUMPSYS_MEMINFO", report.get(ReportField.DUMPSYS_MEMINFO));
            addField(formBuilder, "LOGCAT", report.get(ReportField.LOGCAT));
            addField(formBuilder, "INSTALLATION_ID", report.get(ReportField.INSTALLATION_ID));
            addField(formBuilder, "USER_EMAIL", report.get(ReportField.USER_EMAIL));
            addField(formBuilder, "DEVICE_FEATURES", report.get(ReportField.DEVICE_FEATURES));
            addField(formBuilder, "ENVIRONMENT", report.get(ReportField.ENVIRONMENT));
            addField(formBuilder, "SETTINGS_SYSTEM", report.get(ReportField.SETTINGS_SYSTEM));
            addField(formBuilder, "SETTINGS_SECURE", report.get(ReportField.SETTINGS_SECURE));
            addField(formBuilder, "SHARED_PREFERENCES", report.get(ReportField.SHARED_PREFERENCES));

            // The body is posted with a blocking execute(), and the response is closed unread, so
            // only a thrown exception makes the send count as failed.
            RequestBody body = formBuilder.build();

            // Post the ACRA report to the server
            client.newCall(new Request.Builder()
                    .url(url)
                    .post(body)
                    .build()).execute().close();
        } catch (Exception e) {
            // ACRA keeps a report whose sending failed and tries it again later.
            throw new ReportSenderException("Crash report not sent", e);
        }
    }

    // The report leaves out the fields it did not collect; those are sent empty.
    private static void addField(FormBody.Builder formBuilder, String name, String value) {
        formBuilder.add(name, value == null ? "" : value);
    }

    /**
     * Produces FORM_URL followed by "&token=<token>&key=<signature>&", ending with an ampersand;
     * both values are 32 lowercase hex characters.
     */
    private String buildUrl() {
        String token = createToken();

        return String.format("%s&%s=%s&%s=%s&",
                FORM_URL,
                FORM500_TOKEN,
                token,
                FORM500_KEY,
                signature(token));
    }

    // Key sent along with the token: MD5 of the salt joined to the token
    private String signature(String token) {
        return md5(String.format("%s+%s", PARTYCAT_KEY, token));
    }

    /**
     * MD5 of a random UUID's text, so each token is 32 hex characters and differs on every call.
     */
    private String createToken() {
        return md5(UUID.randomUUID().toString());
    }

    /**
     * Hashes the string and prints the 16-byte digest as lowercase hex.
     */
    public static String md5(final String s) {
        MessageDigest digest = null;

        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        digest.update(s.getBytes(), 0, s.length());

        // Signum 1 keeps the number positive, and %032x pads with leading zeros; a digest starting
        // with byte 0x00 would otherwise print fewer than 32 characters.
        return String.format("%032x", new BigInteger(1, digest.digest()));
    }
}
