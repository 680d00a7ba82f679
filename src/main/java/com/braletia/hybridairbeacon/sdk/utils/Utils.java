package com.braletia.hybridairbeacon.sdk.utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Utils {
    public static final String FORMAT_YYYYMMDDHHMMSS = "yyyyMMddHHmmss";

    /**
     * No instance allowed
     */
    private Utils() {
    }

    /**
     * Format milli second value to date
     *
     * @param time Time
     * @return formated date string
     */
    private static String formatMillis(final long time) {
        // 0 maps to "0" rather than a date. Any other value gives 17 digits, yyyyMMddHHmmssSSS, in
        // the default time zone.
        if (time == 0)
            return "0";

        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        Date date = new Date(time);
        return format.format(date);
    }

    /**
     * Remove dash from bssid
     *
     * @param bssid BSSID
     * @return bssid without dash
     */
    private static String removeDashes(final String bssid) {
        return bssid.replace("-", "");
    }

    /**
     * Colons are removed and the rest is parsed as hex, so 10:20:30:40:50:60 becomes
     * 17730434519136. Octets are not zero-padded before joining. Dashes or other non-hex text make
     * parseLong throw NumberFormatException.
     */
    public static Long bssidToLong(final String macAddress) {
        // MAC address ex) 10:20:30:40:50:60, 10:2:3:40:50:6
        return Long.parseLong(macAddress.replace(":", ""), 16);
    }

    /**
     * Check whether wifi is connected or now
     *
     * @param context The context
     * @return connected true;
     */
    public static boolean connectedWifi(final Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivityManager.getActiveNetworkInfo();
        // True only when the active network is Wi-Fi. With no active network, this returns false.
        if (network != null && network.getType() == ConnectivityManager.TYPE_WIFI) // wifi is connected now
            return true;
        return false;
    }

    /**
     * Convert date format
     *
     * @param dateFormat dateFormat ex ) yyyyMMddHHMM
     * @param time       TimeInMills
     * @return converted date format
     */
    public static String convertDateFormat(final String dateFormat, final long time) {
        // SimpleDateFormat instances must not be shared across threads, so each call builds its
        // own. The result uses the default locale and time zone.
        return new SimpleDateFormat(dateFormat, Locale.getDefault()).format(new Date(time));
    }

    /**
     * Get the first address line for the given latitude and longitude
     *
     * @param context   The context
     * @param latitude  Latitude
     * @param longitude Longitude
     * @return address line, or empty string if none found
     */
    public static String getAddressFromLatLon(Context context, double latitude, double longitude) {
        String currentAddress = "";
        if (context != null) {
            try {
                // Addresses are requested in Korean. The result is an empty string when context is
                // null, nothing is found, or the lookup throws.
                Geocoder coder = new Geocoder(context, Locale.KOREA);
                List<Address> addr = coder.getFromLocation(latitude, longitude, 1);

                if (addr != null && addr.size() > 0) {
                    currentAddress = addr.get(0).getAddressLine(0).toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return currentAddress;
    }

    /**
     * Split a comma-separated value
     *
     * @param values The comma-separated value
     * @return split values, or empty array if values is null
     */
    public static String[] getBluetoothLeValue(String values) {
        String [] retString ;
        if( values != null ) {
            // split drops trailing empty fields, and an empty string gives one empty element.
            retString = values.split(",");
        } else {
            retString = new String [] {};
        }

        return retString;
    }

    /**
     * Current date
     *
     * @return current date in yyyyMMdd format
     */
    public static String getCurrentDate() {
        return getDate(System.currentTimeMillis());
    }

    /**
     * Get current time in given format
     *
     * @param pattern The date format pattern
     * @return current time in given format
     */
    public static String getCurrentTime(final String pattern) {
        SimpleDateFormat formatter = new SimpleDateFormat(pattern, Locale.getDefault());
        Date d = new Date();
        return formatter.format(d);
    }

    /**
     * Get date in yyyyMMdd format
     *
     * @param time TimeInMills
     * @return date
     */
    public static String getDate(final long time) {
        final String pattern = "yyyyMMdd";
        return convertDateFormat(pattern, time);
    }

    /**
     * Parse a date string to milliseconds
     *
     * @param dateFormat dateFormat ex ) yyyyMMddHHMM
     * @param dateTime   stime
     * @return TimeInMills
     * @throws ParseException
     */
    public static long getMillisecond(final String dateFormat, final String dateTime) throws ParseException {
        // Parsing uses the default time zone. Text that does not match dateFormat throws
        // ParseException.
        return new SimpleDateFormat(dateFormat, Locale.getDefault()).parse(dateTime).getTime();
    }

    /**
     * Make timestamp list in string format
     *
     * @param dataTimeList The data time list
     * @return JSON format
     */
    public static String getReplacedStringList(final List<Long> dataTimeList) {
        // URL-encodes the brackets and each quoted timestamp, but the separating commas are left
        // as plain ",". Example: two entries encode as %5B%22...%22,%22...%22%5D, and an empty
        // list gives %5B%5D. An exception is ignored and returns whatever was built so far.
        String ret = "";
        try {
            ret = URLEncoder.encode("[", "UTF-8");
            for (int i = 0; i < dataTimeList.size(); i++) {
                String dateTime = formatMillis(dataTimeList.get(i));
                ret += URLEncoder.encode("\"" + dateTime + "\"", "UTF-8");
                ret += (i + 1 == dataTimeList.size()) ? "" : ",";
            }
            ret += URLEncoder.encode("]", "UTF-8");
        } catch (Exception e) {
            // ignore
        }
        return ret;
    }

    /**
     * Sort the RSSI values from large to small and remove zero value of RSSI values
     *
     * @param scanResults The input scan result list
     * @return sorted scan result
     */
    public static List<ScanResult> getSortedWifiResult(final List<ScanResult> scanResults) {
        // remove zero RSSI value
        for (int i = scanResults.size() - 1; i >= 0; i--) {
            // Filters and sorts the passed list in place and returns that same list. Iterating
            // backwards keeps removal from skipping elements. Entries with level 0 are dropped,
            // and the rest are ordered by level from strongest to weakest.
            if (scanResults.get(i).level == 0)
                scanResults.remove(i);
        }

        // sort the remaining objects
        Collections.sort(scanResults, new Comparator() {
            public int compareLevels(ScanResult a, ScanResult b) {
                return a.level > b.level
                        ? -1
                        : a.level < b.level
                        ? 1
                        : 0;
            }

            @Override
            public int compare(Object o1, Object o2) {
                return compareLevels((ScanResult) o1, (ScanResult) o2);
            }
        });
        return scanResults;
    }

    public static String getString(final List list) {
        StringBuilder result = new StringBuilder();

        result.append("[");
        final int size = list.size();
        for (int index = 0; index < size; index++) {
            // Uses each element's toString, so a null element throws NullPointerException. An
            // empty list gives "[]".
            result.append(list.get(index).toString());
            if (index < (size - 1))
                result.append(",");
        }

        result.append("]");
        return result.toString();
    }

    public static String getStringWithSymbol(final List<String> list, final String symbol) {
        StringBuilder result = new StringBuilder();

        result.append("[");
        final int size = list.size();
        for (int index = 0; index < size; index++) {
            try {
                // Each item is wrapped in symbol and then URL-encoded with the default charset.
                // The brackets and commas are not encoded. If encoding throws, the item is left
                // out but its comma is still added.
                result.append(URLEncoder.encode(symbol + list.get(index) + symbol, Charset.defaultCharset().displayName()));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            if (index < (size - 1))
                result.append(",");
        }

        result.append("]");
        return result.toString();
    }

    /**
     * Check whether frequency belongs to 5GHz band
     *
     * @param freq The frequency to be checked
     * @return true if freq belongs
     */
    public static boolean is5GHz(final int freq) {
        // Both bounds are exclusive and in MHz, so 4900 and 5900 themselves are not counted.
        return freq > 4900 && freq < 5900;
    }

    /**
     * Check wether value is in array or not
     *
     * @param array  The array to be checked
     * @param len    The array length
     * @param lookup The integer to be found
     * @return true if lookup is contained in comparing list
     */
    public static boolean isContainInArray(final long[] array, final int len, final long lookup) {
        // Only the first len entries are checked, so len must not exceed array.length.
        for (int c = 0; c < len; c++)
            if (lookup == array[c]) {
                return true;
            }
        return false;
    }

    /**
     * Check wether value is in array or not
     *
     * @param array  The array to be checked
     * @param len    The array length
     * @param lookup The string to be found
     * @return true if lookup is contained in comparing list
     */
    public static boolean isContainInArray(final String[] array, final int len, final String lookup) {
        for (int c = 0; c < len; c++)
            if (lookup.equals(array[c]))
                return true;
        return false;
    }

    /**
     * Make key in the format
     * bubbleId_major_minor
     *
     * @param bubbleId BubbleId
     * @param major    Major
     * @param minor    Minor
     * @return formated key
     */
    public static String makeBluetoothLeKey(final String bubbleId, final int major, final int minor) {
        // Dashes are stripped from bubbleId only in the key. Example: "a-b", 1, 2 gives "ab_1_2".
        return removeDashes(bubbleId) + "_" + Integer.toString(major) + "_" + Integer.toString(minor);
    }

    /**
     * Make value in the format
     * bubbleId,rssi,totmin,curmi
     *
     * @param bubbleId BubbleId
     * @param rssi     RSSI
     * @param totmin   Totmin
     * @param curmi    Curmi
     * @return formated value
     */
    public static String makeBluetoothLeValue(String bubbleId,  int rssi, int totmin, int curmi) {
        // Comma-joined with no escaping; example: "ab", -70, 5, 2 gives "ab,-70,5,2".
        // getBluetoothLeValue splits it back, so bubbleId must not contain a comma.
        return bubbleId + "," + rssi + "," + totmin + "," + curmi;
    }
    /**
     * Builds a 3x3 block of grid-cell codes around the point, with cells 0.05 degrees wide.
     * Example: latitude 10.26 gives index 205 and longitude 20.33 gives index 406. The centre code
     * is 1, 205, 1, 406 joined, which is 12051406. The nine codes cover latitude 204 to 206 and
     * longitude 405 to 407.
     */
    public static ArrayList<Integer> makeServiceRegionList(final Double latitude, final Double longitude) {
        ArrayList<Integer> retList = new ArrayList<Integer>();

        for (int j = -1; j <= 1; j++)
            for (int i = -1; i <= 1; i++) {
                int serviceRegion = 0;

                // If either coordinate is exactly 0, every cell stays 0. Null arguments throw on
                // unboxing.
                if ((longitude != 0) && (latitude != 0)) {
                    // The sign is encoded as a leading digit, 1 for positive and 2 otherwise,
                    // because the index comes from the absolute value. j offsets the latitude
                    // index and i offsets the longitude index.
                    serviceRegion = Integer.parseInt(((latitude > 0) ? "1" : "2") + Integer.toString(Math.max(0, (int) (Math.abs(latitude) / 0.05) + j))
                            + ((longitude > 0) ? "1" : "2") + Integer.toString(Math.max(0, (int) (Math.abs(longitude) / 0.05) + i)));
                }

                // Keeps the list free of duplicates, so the all-zero case returns a single 0.
                if (!retList.contains(serviceRegion)) {
                    retList.add(serviceRegion);
                }
            }

        DLog.i("Make ServiceRegionList : " + retList.toString());
        return retList;
    }

    /**
     * Append a timestamped line to the daily log file on external storage
     *
     * @param context The context
     * @param content The text to write
     */
    public static void saveFileLog(Context context, String content) {

        if(context == null) {
            return ;
        }

        // Log directory on external storage, named after the package. mkdirs failure is not
        // checked; it surfaces later as a caught IOException when opening the file.
        File SDCardRoot = new File(Environment.getExternalStorageDirectory() + File.separator + context.getPackageName() + ".WelleNorLog" );
        if(!SDCardRoot.exists()) {
            SDCardRoot.mkdirs();
        }

        FileOutputStream fos = null;
        try {
            Date nowDate = new Date(System.currentTimeMillis());
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
            String fileName = formatter.format(nowDate);

            SimpleDateFormat formatterTime = new SimpleDateFormat("HH:mm:ss");
            String date = formatterTime.format(nowDate);

            File txtFile = new File(SDCardRoot + "/beacon_" + fileName + ".txt");
            // One file per day, opened in append mode. Each line is HH:mm:ss, a tab, a space, then
            // content, in the platform default charset.
            fos = new FileOutputStream(txtFile, true);
            fos.write((date + "\t " + content + "\n").getBytes());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if(fos != null){
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
