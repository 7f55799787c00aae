/*
 * One process-wide read-write lock that orders the Ad and Message database operations.
 */
package com.obbetia.skyeasy.app.data;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * database Lock
 */
public class IoDBLock {
    public static ReadWriteLock Lock = new ReentrantReadWriteLock();
}
