package com.lorvolia.m.app.testing;

import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.wearable.Asset;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataItemAsset;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.PutDataRequest;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The Wearable Data Layer between phone and watch, for tests. The app calls the real
 * Wearable.DataApi; DataApi.putDataItem hands its call to GoogleApiClient.enqueue, and on a device
 * Google Play services carries the item to the other node. Here {@link Client} is that
 * GoogleApiClient: it keeps every PutDataRequest the app puts, and {@link #changed} turns a put
 * item into the DataEventBuffer the other side's listener receives.
 */
public final class WatchLink {

    private WatchLink() {
    }

    /** A connected GoogleApiClient that records the Data Layer items the app puts. */
    public static final class Client extends GoogleApiClient {
        private final List<PutDataRequest> puts = Collections.synchronizedList(new ArrayList<PutDataRequest>());

        @Override
        public <A extends Api.AnyClient, R extends Result, T extends BaseImplementation.ApiMethodImpl<R, A>> T enqueue(T call) {
            PutDataRequest request = findPutDataRequest(call);
            if (request != null) {
                puts.add(request);
            }
            return call;
        }

        /** Waits up to ten seconds for the next item put at path (the first one not taken yet). */
        /** Forgets the items put so far (a late duplicate of a request already answered). */
        public void drain() {
            synchronized (puts) {
                puts.clear();
            }
        }

        public PutDataRequest awaitPut(String path) throws InterruptedException {
            long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
            while (System.nanoTime() < deadline) {
                synchronized (puts) {
                    for (Iterator<PutDataRequest> it = puts.iterator(); it.hasNext(); ) {
                        PutDataRequest put = it.next();
                        if (path.equals(put.getUri().getPath())) {
                            it.remove();
                            return put;
                        }
                    }
                }
                Thread.sleep(20);
            }
            throw new AssertionError("nothing was put at " + path + "; puts: " + puts);
        }

        @Override
        public Looper getLooper() {
            return Looper.getMainLooper();
        }

        @Override
        public boolean hasConnectedApi(Api<?> api) {
            return true;
        }

        @Override
        public ConnectionResult getConnectionResult(Api<?> api) {
            return ConnectionResult.RESULT_SUCCESS;
        }

        @Override
        public void connect() {
        }

        @Override
        public ConnectionResult blockingConnect() {
            return ConnectionResult.RESULT_SUCCESS;
        }

        @Override
        public ConnectionResult blockingConnect(long timeout, TimeUnit unit) {
            return ConnectionResult.RESULT_SUCCESS;
        }

        @Override
        public void disconnect() {
        }

        @Override
        public void reconnect() {
        }

        @Override
        public PendingResult<Status> clearDefaultAccountAndReconnect() {
            throw new UnsupportedOperationException();
        }

        @Override
        public void stopAutoManage(FragmentActivity activity) {
        }

        @Override
        public boolean isConnected() {
            return true;
        }

        @Override
        public boolean isConnecting() {
            return false;
        }

        @Override
        public void registerConnectionCallbacks(ConnectionCallbacks callbacks) {
        }

        @Override
        public boolean isConnectionCallbacksRegistered(ConnectionCallbacks callbacks) {
            return false;
        }

        @Override
        public void unregisterConnectionCallbacks(ConnectionCallbacks callbacks) {
        }

        @Override
        public void registerConnectionFailedListener(OnConnectionFailedListener listener) {
        }

        @Override
        public boolean isConnectionFailedListenerRegistered(OnConnectionFailedListener listener) {
            return false;
        }

        @Override
        public void unregisterConnectionFailedListener(OnConnectionFailedListener listener) {
        }

        @Override
        public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        }
    }

    /** The PutDataRequest a DataApi call carries (the call class is the library's own). */
    private static PutDataRequest findPutDataRequest(Object call) {
        for (Class<?> c = call.getClass(); c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (PutDataRequest.class.isAssignableFrom(f.getType())) {
                    try {
                        f.setAccessible(true);
                        return (PutDataRequest) f.get(call);
                    } catch (IllegalAccessException e) {
                        throw new AssertionError(e);
                    }
                }
            }
        }
        return null;
    }

    /** The data map of a put item, as DataMapItem reads it on the receiving node. */
    public static DataMap dataMap(PutDataRequest put) {
        return DataMapItem.fromDataItem(new Item(put)).getDataMap();
    }

    /** The DataEventBuffer the receiving node's listener gets for these put items (TYPE_CHANGED). */
    public static DataEventBuffer changed(PutDataRequest... puts) {
        List<DataEvent> events = new ArrayList<>();
        for (PutDataRequest put : puts) {
            events.add(new Event(new Item(put)));
        }
        return Events.of(events);
    }

    /**
     * A DataEventBuffer over a list of events. The library's buffer reads its rows from a
     * DataHolder, and DataHolder's bytecode (fine on Android's runtime) does not pass the JVM's
     * verifier, so this buffer is made without running the library constructor and serves its
     * events from the list.
     */
    private static final class Events extends DataEventBuffer {
        private List<DataEvent> events;

        private Events() {
            super(null); // never run: see of()
        }

        static Events of(List<DataEvent> events) {
            try {
                Field theUnsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
                theUnsafe.setAccessible(true);
                Object unsafe = theUnsafe.get(null);
                Events buffer = (Events) unsafe.getClass().getMethod("allocateInstance", Class.class)
                        .invoke(unsafe, Events.class);
                buffer.events = events;
                return buffer;
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }

        @Override
        public Iterator<DataEvent> iterator() {
            return events.iterator();
        }

        @Override
        public int getCount() {
            return events.size();
        }

        @Override
        public void release() {
        }
    }

    private static final class Event implements DataEvent {
        private final DataItem item;

        Event(DataItem item) {
            this.item = item;
        }

        @Override
        public int getType() {
            return TYPE_CHANGED;
        }

        @Override
        public DataItem getDataItem() {
            return item;
        }

        @Override
        public DataEvent freeze() {
            return this;
        }

        @Override
        public boolean isDataValid() {
            return true;
        }
    }

    /**
     * A put item as it arrives on the other node: same path, same bytes, and its assets as
     * references under the same keys (their content is not carried over).
     */
    private static final class Item implements DataItem {
        private final Uri uri;
        private byte[] data;
        private final Map<String, DataItemAsset> assets = new HashMap<>();

        Item(PutDataRequest put) {
            this.uri = put.getUri();
            this.data = put.getData() == null ? null : Arrays.copyOf(put.getData(), put.getData().length);
            for (Map.Entry<String, Asset> asset : put.getAssets().entrySet()) {
                // Play services names an asset by its digest; one put without a digest gets its path and key.
                String id = asset.getValue().getDigest() != null ? asset.getValue().getDigest() : uri.getPath() + "/" + asset.getKey();
                assets.put(asset.getKey(), new AssetRef(id, asset.getKey()));
            }
        }

        @Override
        public Uri getUri() {
            return uri;
        }

        @Override
        public byte[] getData() {
            return data;
        }

        @Override
        public DataItem setData(byte[] data) {
            this.data = data;
            return this;
        }

        @Override
        public Map<String, DataItemAsset> getAssets() {
            return assets;
        }

        @Override
        public DataItem freeze() {
            return this;
        }

        @Override
        public boolean isDataValid() {
            return true;
        }
    }

    private static final class AssetRef implements DataItemAsset {
        private final String id;
        private final String key;

        AssetRef(String id, String key) {
            this.id = id;
            this.key = key;
        }

        @Override
        public String getId() {
            return id;
        }

        @Override
        public String getDataItemKey() {
            return key;
        }

        @Override
        public DataItemAsset freeze() {
            return this;
        }

        @Override
        public boolean isDataValid() {
            return true;
        }
    }
}
