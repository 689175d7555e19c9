/*
 * Wraps a Handler so that posted work can be removed by its original Runnable, even though the
 * Handler only ever sees wrapper tasks. postDelayed builds a RunnableNode holding the runnable and
 * a CancelableTask, links it after the sentinel head of a doubly linked list, and posts the task.
 * When the task runs it unlinks its node before running the runnable. removeCallbacks unlinks
 * matching nodes and removes their tasks from the Handler. All nodes share one ReentrantLock, so
 * list changes from different threads are serialised.
 */
package com.ralrarix.juduoduo.util;

import android.os.Handler;
import android.os.Message;

import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 安全的Runnable Handler
 **/

public class SafeRunnableHandler {
    /**
     * While linked from head, a node keeps its runnable strongly reachable; the task itself holds
     * only weak references back to the runnable and the node.
     */
    public static class RunnableNode {
        @Nullable public RunnableNode next;
        @Nullable public RunnableNode prev;

        @NonNull
        public final Runnable runnable;

        @NonNull
        public final CancelableTask task;

        public @NonNull Lock lock;

        public RunnableNode(@NonNull Lock lock, @NonNull Runnable runnable) {
            this.runnable = runnable;
            this.lock = lock;
            task = new CancelableTask(new WeakReference<>(runnable), new WeakReference<>(this));

        }

        /**
         * Inserts directly after this node, so walking from head visits the newest post first.
         */
        public void insertAfter(@NonNull RunnableNode node) {
            lock.lock();
            try {
                if (this.next != null) {
                    this.next.prev = node;
                }
                node.next = this.next;
                this.next = node;
                node.prev = this;
            } finally {
                lock.unlock();
            }
        }

        /**
         * Calling it again on an unlinked node changes nothing, because prev and next are already
         * null, and it returns the same task.
         */
        public CancelableTask unlink() {
            lock.lock();
            try {
                if (this.prev != null) {
                    this.prev.next = this.next;
                }
                if (this.next != null) {
                    this.next.prev = this.prev;
                }
                this.prev = this.next = null;
            } finally {
                lock.unlock();
            }
            return task;
        }

        /**
         * 查找指定的Runnable并将其节点移出链表
         **/
        @Nullable
        public CancelableTask findTask(Runnable runnable) {
            // The lock is reentrant, which lets this method call unlink on a matching node while
            // still holding that same lock. Matching uses identity, not equals.
            lock.lock();
            try {
                RunnableNode n = this.next;
                while (n != null) {
                    if (n.runnable == runnable) {
                        return n.unlink();
                    }
                    n = n.next;
                }
                return null;
            } finally {
                lock.unlock();
            }
        }
    }

    public static class CancelableTask implements Runnable {

        public final WeakReference<Runnable> runnableRef;
        public final WeakReference<RunnableNode> nodeRef;

        public CancelableTask(WeakReference<Runnable> runnableRef, WeakReference<RunnableNode> nodeRef) {
            this.runnableRef = runnableRef;
            this.nodeRef = nodeRef;
        }

        @Override
        public void run() {
            Runnable runnable = runnableRef.get();
            RunnableNode node = nodeRef.get();
            // If the node or the runnable has been garbage-collected, that step is skipped.
            if (node != null) {
                node.unlink();
            }
            if (runnable != null) {
                runnable.run();
            }
        }
    }

    public static class CallbackHandler extends Handler {
        public final WeakReference<Handler.Callback> callbackRef = null;

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (callbackRef == null) {
                return;
            }
            Handler.Callback callback = callbackRef.get();
            if (callback == null) {
                return;
            }
            callback.handleMessage(msg);
        }
    }

    public final RunnableNode head;
    public final CallbackHandler handler;
    public Lock lock = new ReentrantLock();

    /**
     * The no-argument Handler constructor binds to the current thread's Looper, so this object
     * must be built on a thread that has one, and posted work runs there.
     */
    public SafeRunnableHandler() {
        head = new RunnableNode(lock, null);
        handler = new CallbackHandler();
    }

    public final boolean postDelayed(Runnable runnable, long delayMillis) {
        return handler.postDelayed(createTask(runnable), delayMillis);
    }

    /**
     * Loops because the same runnable may have been posted several times, each post with its own
     * node. Every pass unlinks one node and cancels its task; three posts take three passes.
     */
    public final void removeCallbacks(Runnable runnable) {
        CancelableTask task = head.findTask(runnable);
        while (task != null) {
            handler.removeCallbacks(task);
            task = head.findTask(runnable);
        }
    }

    public final CancelableTask createTask(@NonNull Runnable runnable) {
        // An explicit check, because the annotation enforces nothing at run time.
        if (runnable == null) {
            throw new NullPointerException("Runnable can't be null");
        }
        RunnableNode node = new RunnableNode(lock, runnable);
        this.head.insertAfter(node);
        return node.task;
    }

}
