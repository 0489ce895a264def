// Stand-in for the Fetch download manager library: com.tonyodev.fetch2.Fetch, the download client.
// HTTP downloads run on a 3-thread pool (resume uses Range when the partial file is intact). Records
// persist in getFilesDir()/fetch_downloads.ser; queued or running ones restart on construction.
// Listener and Func callbacks are posted to the main thread.
package com.tonyodev.fetch2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tonyodev.fetch2core.Func;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Fetch {
    private interface Event {
        void fire(FetchListener listener, Download download);
    }

    private final Context context;
    private final File store;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Up to three downloads run at once; Fetch's default concurrent limit is one.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(3, runnable -> {
        Thread thread = new Thread(runnable, "fetch-download");
        thread.setDaemon(true);
        return thread;
    });
    private final Map<Integer, Download> downloads = new LinkedHashMap<>();
    private final List<FetchListener> listeners = new CopyOnWriteArrayList<>();
    private volatile NetworkType networkType = NetworkType.ALL;
    private boolean closed;

    /**
     * Built straight from a Context, whereas Fetch is obtained through Fetch.Impl.getInstance with
     * a FetchConfiguration.
     */
    public Fetch(Context context) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
        store = new File(this.context.getFilesDir(), "fetch_downloads.ser");
        synchronized (this) {
            load();
            for (Download download : downloads.values()) {
                if (download.status == Status.QUEUED || download.status == Status.DOWNLOADING) {
                    download.status = Status.QUEUED;
                    start(download);
                }
            }
        }
    }

    /** Queues the requests; one whose url and file match a queued or running download keeps it. */
    public synchronized Fetch enqueue(List<Request> requests, Func<List<Download>> func) {
        List<Download> result = new ArrayList<>();
        for (Request request : requests) {
            int id = (request.getUrl() + "|" + request.getFile()).hashCode();
            Download download = downloads.get(id);
            if (download == null || (download.status != Status.QUEUED && download.status != Status.DOWNLOADING)) {
                download = new Download(id, request.withFile(request.getFile()), System.currentTimeMillis());
                downloads.put(id, download);
                notifyListeners(download, FetchListener::onAdded);
                notifyListeners(download, (listener, copy) -> listener.onQueued(copy, false));
                start(download);
            }
            result.add(download.copy());
        }
        persist();
        if (func != null) {
            mainHandler.post(() -> func.call(result));
        }
        return this;
    }

    public Fetch getDownloadsInGroup(int groupId, Func<List<Download>> func) {
        return getDownloadsInGroupWithStatus(groupId, Arrays.asList(Status.values()), func);
    }

    public synchronized Fetch getDownloadsInGroupWithStatus(int groupId, List<Status> statuses, Func<List<Download>> func) {
        List<Download> result = new ArrayList<>();
        for (Download download : downloads.values()) {
            if (download.getGroup() == groupId && statuses.contains(download.status)) {
                result.add(download.copy());
            }
        }
        mainHandler.post(() -> func.call(result));
        return this;
    }

    public Fetch addListener(FetchListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        return this;
    }

    public Fetch removeListener(FetchListener listener) {
        listeners.remove(listener);
        return this;
    }

    /** Stops a queued or running download; the partial file is kept for resume. */
    public Fetch pause(int id) {
        return change(id, Status.PAUSED, FetchListener::onPaused, Status.QUEUED, Status.DOWNLOADING);
    }

    public Fetch resume(int id) {
        return change(id, Status.QUEUED, FetchListener::onResumed, Status.PAUSED);
    }

    /** Queues a failed or cancelled download again. */
    public Fetch retry(int id) {
        return change(id, Status.QUEUED, (listener, copy) -> listener.onQueued(copy, false), Status.FAILED, Status.CANCELLED);
    }

    /** Forgets the download and stops it; the file stays on disk. */
    public synchronized Fetch remove(int id) {
        drop(id, Status.REMOVED, FetchListener::onRemoved);
        return this;
    }

    /** Forgets the download, stops it and deletes its file. */
    public synchronized Fetch delete(int id) {
        Download download = drop(id, Status.DELETED, FetchListener::onDeleted);
        if (download != null) {
            new File(download.getFile()).delete();
        }
        return this;
    }

    /** Moves a completed download's file to newFile (made absolute if relative); never overwrites. */
    public synchronized Fetch renameCompletedDownloadFile(int id, String newFile, Func<Download> onSuccess, Func<Error> onError) {
        String path = newFile.startsWith("/") ? newFile : "/" + newFile;
        Download download = downloads.get(id);
        Error error = Error.NONE;
        if (download == null) {
            error = Error.REQUEST_DOES_NOT_EXIST;
        } else if (download.status != Status.COMPLETED) {
            error = Error.FAILED_TO_RENAME_FILE;
        } else if (!path.equals(download.getFile())
                && (new File(path).exists() || !new File(download.getFile()).renameTo(new File(path)))) {
            error = Error.FAILED_TO_RENAME_FILE;
        }
        if (error == Error.NONE) {
            download.request = download.request.withFile(path);
            persist();
            Download copy = download.copy();
            mainHandler.post(() -> onSuccess.call(copy));
        } else {
            Error failure = error;
            mainHandler.post(() -> onError.call(failure));
        }
        return this;
    }

    /** With WIFI_ONLY, downloads that have not started yet wait until Wi-Fi is connected. */
    public Fetch setGlobalNetworkType(NetworkType networkType) {
        this.networkType = networkType;
        return this;
    }

    /** Saves the records and stops all transfers; the instance is not to be used afterwards. */
    public synchronized void close() {
        if (!closed) {
            closed = true;
            persist();
            executor.shutdownNow();
            listeners.clear();
        }
    }

    public synchronized boolean isClosed() {
        return closed;
    }

    private synchronized Fetch change(int id, Status to, Event event, Status... from) {
        Download download = downloads.get(id);
        if (download != null && Arrays.asList(from).contains(download.status)) {
            download.token++;
            download.status = to;
            persist();
            notifyListeners(download, event);
            if (to == Status.QUEUED) {
                start(download);
            }
        }
        return this;
    }

    private Download drop(int id, Status status, Event event) {
        Download download = downloads.remove(id);
        if (download == null) {
            return null;
        }
        download.token++;
        persist();
        Download copy = download.copy();
        copy.status = status;
        notifyListeners(copy, event);
        return copy;
    }

    /** Posts the event with a snapshot of the download as it is now. */
    private void notifyListeners(Download download, Event event) {
        Download copy = download.copy();
        mainHandler.post(() -> {
            for (FetchListener listener : listeners) {
                event.fire(listener, copy);
            }
        });
    }

    private void start(Download download) {
        int token = ++download.token;
        executor.execute(() -> transfer(download, token));
    }

    private boolean isCurrent(Download download, int token) {
        return !closed && downloads.get(download.id) == download && download.token == token;
    }

    @SuppressWarnings("deprecation")
    private boolean wifiConnected() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private void transfer(Download download, int token) {
        try {
            for (boolean waiting = false; ; waiting = true) {
                synchronized (this) {
                    if (!isCurrent(download, token)) {
                        return;
                    }
                    if (networkType != NetworkType.WIFI_ONLY || wifiConnected()) {
                        download.status = Status.DOWNLOADING;
                        notifyListeners(download, (listener, copy) ->
                                listener.onStarted(copy, Collections.emptyList(), 1));
                        break;
                    }
                    if (!waiting) {
                        notifyListeners(download, FetchListener::onWaitingNetwork);
                    }
                }
                Thread.sleep(1000L);
            }
        } catch (InterruptedException e) {
            return;
        }
        HttpURLConnection connection = null;
        try {
            File file = new File(download.getFile());
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            long offset;
            synchronized (this) {
                offset = download.downloaded > 0 && file.length() == download.downloaded ? download.downloaded : 0L;
            }
            connection = (HttpURLConnection) new URL(download.getUrl()).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            if (offset > 0) {
                connection.setRequestProperty("Range", "bytes=" + offset + "-");
            }
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                fail(download, token, Error.REQUEST_NOT_SUCCESSFUL, new IOException("HTTP " + code));
                return;
            }
            if (code == HttpURLConnection.HTTP_OK) {
                offset = 0L;
            }
            long length = connection.getContentLength();
            synchronized (this) {
                if (!isCurrent(download, token)) {
                    return;
                }
                download.downloaded = offset;
                download.total = length < 0 ? -1L : offset + length;
            }
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(file, offset > 0)) {
                byte[] buffer = new byte[8192];
                long lastTime = System.currentTimeMillis();
                long lastBytes = offset;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    synchronized (this) {
                        if (!isCurrent(download, token)) {
                            return;
                        }
                        out.write(buffer, 0, read);
                        download.downloaded += read;
                        long now = System.currentTimeMillis();
                        // Progress goes out every 500 ms; Fetch's default reporting interval is
                        // 2000 ms.
                        if (now - lastTime >= 500L) {
                            long speed = (download.downloaded - lastBytes) * 1000L / (now - lastTime);
                            long eta = download.total > 0 && speed > 0
                                    ? (download.total - download.downloaded) * 1000L / speed : -1L;
                            lastTime = now;
                            lastBytes = download.downloaded;
                            notifyListeners(download, (listener, copy) -> listener.onProgress(copy, eta, speed));
                        }
                    }
                }
            }
            synchronized (this) {
                if (isCurrent(download, token)) {
                    download.total = download.downloaded;
                    download.status = Status.COMPLETED;
                    persist();
                    notifyListeners(download, FetchListener::onCompleted);
                }
            }
        } catch (SocketTimeoutException e) {
            fail(download, token, Error.CONNECTION_TIMED_OUT, e);
        } catch (FileNotFoundException e) {
            fail(download, token, Error.FILE_NOT_FOUND, e);
        } catch (IOException | RuntimeException e) {
            fail(download, token, Error.UNKNOWN, e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private synchronized void fail(Download download, int token, Error error, Throwable throwable) {
        if (isCurrent(download, token)) {
            download.status = Status.FAILED;
            persist();
            notifyListeners(download, (listener, copy) -> listener.onError(copy, error, throwable));
        }
    }

    /**
     * Records go to one serialized file, whereas Fetch keeps them in an SQLite database.
     */
    private void persist() {
        File temp = new File(store.getPath() + ".tmp");
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(temp))) {
            out.writeObject(new ArrayList<>(downloads.values()));
        } catch (IOException e) {
            Log.w("Fetch", "Could not save downloads", e);
            return;
        }
        if (!temp.renameTo(store)) {
            Log.w("Fetch", "Could not replace " + store);
        }
    }

    @SuppressWarnings("unchecked")
    private void load() {
        if (store.exists()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(store))) {
                for (Download download : (List<Download>) in.readObject()) {
                    downloads.put(download.id, download);
                }
            } catch (IOException | ClassNotFoundException | ClassCastException e) {
                Log.w("Fetch", "Could not read saved downloads", e);
            }
        }
    }
}
