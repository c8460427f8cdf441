// Stand-in for OkHttp's dispatcher: runs queued calls on a thread pool within per-client and per-host limits.
package d.i.a;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class l {

    // Most calls running at once.
    public int a = 64;
    // Most calls running at once to one host.
    public int b = 5;
    // Calls running.
    public Deque<e_2.c_2> e = new ArrayDeque<>();
    // Calls waiting for room.
    public Deque<e_2.c_2> d_4 = new ArrayDeque<>();

    private ExecutorService executor;

    // The number of running calls to the same host as the given one.
    public synchronized int e(e_2.c_2 call) {
        int count = 0;
        String host = call.host();
        for (e_2.c_2 running : e) {
            if (running.host().equals(host)) {
                count++;
            }
        }
        return count;
    }

    public synchronized ExecutorService c() {
        if (executor == null) {
            executor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS,
                    new SynchronousQueue<Runnable>(), new ThreadFactory() {
                        @Override
                        public Thread newThread(Runnable runnable) {
                            Thread thread = new Thread(runnable, "dispatcher");
                            thread.setDaemon(true);
                            return thread;
                        }
                    });
        }
        return executor;
    }

    // A call has ended: it leaves the running calls and waiting calls that now fit are started.
    synchronized void finished(e_2.c_2 call) {
        e.remove(call);
        Iterator<e_2.c_2> it = d_4.iterator();
        while (it.hasNext() && e.size() < a) {
            e_2.c_2 ready = it.next();
            if (e(ready) < b) {
                it.remove();
                e.add(ready);
                c().execute(ready);
            }
        }
    }
}
