package com.elnoto.android.partycast.support;

import android.content.Context;

import com.d.a.ad;
import com.d.a.ai;
import com.d.a.aj;
import com.d.a.v;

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

    private static final String FORM500_KEY = "key";
    private static final String FORM500_TOKEN = "token";

    private static final String PARTYCAT_KEY = "YOUR_SIGNATURE_SALT";
    private static final String FORM_URL = "https://crash-reports.example/acra/acra_partycast.php?email=reports@mail.example";

    private Map<String, String> extras = null;

    CrashReporter() {
    }

    public CrashReporter(HashMap<String, String> extras) {
        this.extras = extras;
    }

    @Override
    public void send(Context context, CrashReportData report) throws ReportSenderException {
        String url = buildUrl();

        try {
            ad client = new ad();

            v formBuilder = new v();

            if (extras != null) {
                for (Map.Entry<String, String> entry : extras.entrySet()) {
                    formBuilder.a(entry.getKey(), entry.getValue());
                }
            }

            formBuilder.a("DATE", new Date().toString());
            formBuilder.a("REPORT_ID", report.get(ReportField.REPORT_ID));
            formBuilder.a("APP_VERSION_CODE", report.get(ReportField.APP_VERSION_CODE));
            formBuilder.a("APP_VERSION_NAME", report.get(ReportField.APP_VERSION_NAME));
            formBuilder.a("PACKAGE_NAME", report.get(ReportField.PACKAGE_NAME));
            formBuilder.a("FILE_PATH", report.get(ReportField.FILE_PATH));
            formBuilder.a("PHONE_MODEL", report.get(ReportField.PHONE_MODEL));
            formBuilder.a("ANDROID_VERSION", report.get(ReportField.ANDROID_VERSION));
            formBuilder.a("BUILD", report.get(ReportField.BUILD));
            formBuilder.a("BRAND", report.get(ReportField.BRAND));
            formBuilder.a("PRODUCT", report.get(ReportField.PRODUCT));
            formBuilder.a("TOTAL_MEM_SIZE", report.get(ReportField.TOTAL_MEM_SIZE));
            formBuilder.a("AVAILABLE_MEM_SIZE", report.get(ReportField.AVAILABLE_MEM_SIZE));
            formBuilder.a("CUSTOM_DATA", report.get(ReportField.CUSTOM_DATA));
            formBuilder.a("STACK_TRACE", report.get(ReportField.STACK_TRACE));
            formBuilder.a("INITIAL_CONFIGURATION", report.get(ReportField.INITIAL_CONFIGURATION));
            formBuilder.a("CRASH_CONFIGURATION", report.get(ReportField.CRASH_CONFIGURATION));
            formBuilder.a("DISPLAY", report.get(ReportField.DISPLAY));
            formBuilder.a("USER_APP_START_DATE", report.get(ReportField.USER_APP_START_DATE));
            formBuilder.a("USER_CRASH_DATE", report.get(ReportField.USER_CRASH_DATE));
            formBuilder.a("DUMPSYS_MEMINFO", report.get(ReportField.DUMPSYS_MEMINFO));
            formBuilder.a("LOGCAT", report.get(ReportField.LOGCAT));
            formBuilder.a("INSTALLATION_ID", report.get(ReportField.INSTALLATION_ID));
            formBuilder.a("USER_EMAIL", report.get(ReportField.USER_EMAIL));
            formBuilder.a("DEVICE_FEATURES", report.get(ReportField.DEVICE_FEATURES));
            formBuilder.a("ENVIRONMENT", report.get(ReportField.ENVIRONMENT));
            formBuilder.a("SETTINGS_SYSTEM", report.get(ReportField.SETTINGS_SYSTEM));
            formBuilder.a("SETTINGS_SECURE", report.get(ReportField.SETTINGS_SECURE));
            formBuilder.a("SHARED_PREFERENCES", report.get(ReportField.SHARED_PREFERENCES));

            aj body = formBuilder.a();

            // Post the ACRA report to the server
            client.a(new ai()
                    .a(url)
                    .a(body)
                    .a()).a();
        } catch (Exception e) {
            // ACRA keeps a report whose sending failed and tries it again later.
            throw new ReportSenderException("Crash report not sent", e);
        }
    }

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

    private String createToken() {
        return md5(UUID.randomUUID().toString());
    }

    public static String md5(final String s) {
        MessageDigest digest = null;

        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        digest.update(s.getBytes(), 0, s.length());

        return String.format("%032x", new BigInteger(1, digest.digest()));
    }
}
