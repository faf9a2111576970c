/*
 * Runs queued callbacks on an executor while keeping at most maxConcurrent of them started at a
 * time. Pending nodes sit in a circular doubly linked list reached through head, and started nodes
 * sit in a second one reached through tail; the lists, runningCount and each node's started flag
 * are changed under lock. onTaskFinished takes a finished node off the started list and promotes
 * the front pending node, handing it to the executor only after the lock is released. Until a node
 * starts, run moves it to the front of the pending list and cancel withdraws it.
 */
package app.core.common.support.internal.misc;

import com.facebook.FacebookException;

import java.util.concurrent.Executor;
import java.util.concurrent.locks.ReentrantLock;

public final class SerialTaskQueue {

    public static final Companion Companion = new Companion(null);
    public final int maxConcurrent;
    public final Executor executor;
    public final ReentrantLock lock;
    public int runningCount;
    public QueueNode head;
    public QueueNode tail;

    /**
     * Bits of i pick defaults: bit 1 replaces maxConcurrent with 8, bit 2 replaces executor with
     * AppContextHolder's, so i = 3 ignores both arguments.
     */
    public SerialTaskQueue(int maxConcurrent, Executor executor, int i) {
        maxConcurrent = (i & 1) != 0 ? 8 : maxConcurrent;
        executor = (i & 2) != 0 ? AppContextHolder.getExecutor() : executor;
        this.maxConcurrent = maxConcurrent;
        this.executor = executor;
        this.lock = new ReentrantLock();
    }

    /**
     * A null node frees no slot and only tries a promotion. At most one pending node starts per
     * call; e.g. with maxConcurrent 8 and 7 running, a finish drops the count to 6 and the
     * promotion raises it back to 7.
     */
    public final void onTaskFinished(QueueNode queueNode) {
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        if (queueNode != null) {
            this.tail = queueNode.removeFromList(this.tail);
            this.runningCount--;
        }
        QueueNode queueNode2;
        if (this.runningCount < this.maxConcurrent) {
            queueNode2 = this.head;
            if (queueNode2 != null) {
                this.head = queueNode2.removeFromList(queueNode2);
                // Passing false keeps the current front, so the promoted node is appended at the
                // back of the started list.
                this.tail = queueNode2.insertAfter(this.tail, false);
                this.runningCount++;
                queueNode2.started = true;
            }
        } else {
            queueNode2 = null;
        }
        reentrantLock.unlock();
        if (queueNode2 != null) {
            // Dispatch happens outside the lock, so the lock is not held while the executor
            // accepts the task.
            this.executor.execute(new QueueTaskRunnable(queueNode2, this));
        }
    }

    public static final class Companion {
        public Companion(DefaultArgMarker p0) {
        }
    }

    public interface Task2 {

        void run();

        boolean cancel();
    }


    public final class QueueNode implements Task2 {

        public final Runnable callback;
        public QueueNode next;
        public QueueNode previous;
        public boolean started;

        public QueueNode(Runnable callback) {
            this.callback = callback;
        }

        /** Moves this task to the front of the pending queue unless it has already started. */
        @Override
        public void run() {
            ReentrantLock reentrantLock = SerialTaskQueue.this.lock;
            reentrantLock.lock();
            try {
                if (started) {
                    return;
                }
                // Removing and then reinserting with true makes this node the new front; the node
                // must still be in the pending list, or removeFromList throws.
                SerialTaskQueue.this.head = removeFromList(head);
                SerialTaskQueue.this.head = insertAfter(head, true);
            } finally {
                reentrantLock.unlock();
            }
        }

        /**
         * Requires a detached node, with next and previous both null, and throws otherwise. It
         * links the node just before the current front, which is the tail end of the circle: for
         * A<->B, adding C sets C.next=A, C.previous=B, B.next=C and A.previous=C. With z true C is
         * returned as the new front, otherwise A stays the front; into an empty list the node
         * becomes a one-element circle.
         */
        public final QueueNode insertAfter(QueueNode queueNode, boolean z) {
            boolean z2 = true;
            if (!(this.next == null)) {
                throw new FacebookException("Validation failed");
            }

            if (previous != null) {
                z2 = false;
            }
            if (!z2) {
                throw new FacebookException("Validation failed");
            }
            if (queueNode == null) {
                queueNode = this;
                previous = this;
                next = this;
            } else {
                next = queueNode;
                QueueNode queueNode2 = queueNode.previous;
                previous = queueNode2;
                if (queueNode2 != null) {
                    queueNode2.next = this;
                }
                QueueNode queueNode3 = next;
                if (queueNode3 != null) {
                    queueNode3.previous = queueNode2 == null ? null : queueNode2.next;
                }
            }
            if (queueNode == null) {
                throw new IllegalStateException("Required value was null.".toString());
            }
            return z ? this : queueNode;
        }

        /**
         * Requires a linked node and returns the list's new front: the next node when this was the
         * front, or null when it was the only one. Its links are cleared afterwards, so a second
         * removal throws.
         */
        public final QueueNode removeFromList(QueueNode queueNode) {
            boolean z = true;
            if (!(this.next != null)) {
                throw new FacebookException("Validation failed");
            }
            QueueNode queueNode2 = this.previous;
            if (queueNode2 == null)
                z = false;
            if (!z) {
                throw new FacebookException("Validation failed");
            }
            if (queueNode == this) {
                queueNode = this.next == this ? null : this.next;
            }
            QueueNode queueNode3 = this.next;
            if (queueNode3 != null) {
                queueNode3.previous = queueNode2;
            }
            QueueNode queueNode4 = this.previous;
            if (queueNode4 != null) {
                queueNode4.next = queueNode3;
            }
            this.previous = null;
            this.next = null;
            return queueNode;
        }

        @Override
        public boolean cancel() {
            ReentrantLock reentrantLock = SerialTaskQueue.this.lock;
            reentrantLock.lock();
            try {
                if (started) {
                    return false;
                }
                SerialTaskQueue.this.head = removeFromList(head);
                return true;
            } finally {
                reentrantLock.unlock();
            }
        }
    }
}
