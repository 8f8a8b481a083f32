/*
 * Fetches the device's public IP address off the UI thread and reports it to a listener.
 * onPreExecute calls the listener's onStart on the UI thread. doInBackground then requests text
 * from an HTTP endpoint that can be configured, cuts out a JSON object and reads its "cip" field.
 * onPostExecute passes the result to onFinish, and that result is an empty string whenever any
 * step fails.
 */
package com.galvovex.MyHospital.main.arrive;

import android.os.AsyncTask;

import com.galvovex.utils.LogUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Detail 获取本机外网ip
 */

public class GetIpTask extends AsyncTask<Void, Void, String> {
    /**
     * Receives both callbacks and is dereferenced with no null check, so it must be non-null.
     */
    private IpListener ipListener;

    public GetIpTask(IpListener ipListener) {
        this.ipListener = ipListener;
    }

    /**
     * AsyncTask runs both callbacks on the UI thread, and onFinish receives "" when the request,
     * extraction or parsing fails.
     */
    public interface IpListener {
        void onStart();

        void onFinish(String ip);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        ipListener.onStart();
    }

    @Override
    protected String doInBackground(Void... voids) {
        HttpURLConnection connection = null;
        BufferedReader reader = null;
        StringBuilder response = new StringBuilder();
        String result = "";
        try {
            // The system property zyb.ipService overrides the built-in endpoint address when it is
            // set.
            URL url = new URL(System.getProperty("zyb.ipService", "http://pv.sohu.com/cityjson?ie=utf-8"));
            connection = (HttpURLConnection) url.openConnection();
            // Any status other than 200 skips reading entirely, so the initial empty result is
            // returned.
            if (connection.getResponseCode() == 200) {
                InputStream in = connection.getInputStream();
                reader = new BufferedReader(new InputStreamReader(in, "utf-8"));
                String line;
                while ((line = reader.readLine()) != null) {
                    response.append(line + "\n");
                }
                in.close();
                int start = response.indexOf("{");
                int end = response.indexOf("}");
                result = start >= 0 && end >= start ? response.substring(start, end + 1) : "";

                /**
                 * 解析json
                 */
                if (result != null) {
                    JSONObject jo = null;
                    try {
                        jo = new JSONObject(result);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // A parse failure leaves jo null, and a missing "cip" makes optString return
                    // "", so both cases yield an empty string.
                    result = jo != null ? jo.optString("cip") : "";
                    LogUtils.d("Ip", result);
                }


            }

        } catch (IOException e) {
            // The IOException is logged rather than rethrown, so the listener still receives
            // onFinish with the result as it stood.
            e.printStackTrace();
        } finally {
            // Closing the reader also closes the underlying stream, and disconnect frees the
            // connection even after a failure.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        ipListener.onFinish(result);
    }
}
