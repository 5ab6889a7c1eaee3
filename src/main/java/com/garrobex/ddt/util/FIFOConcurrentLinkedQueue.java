package com.garrobex.ddt.util;

import android.support.annotation.IntRange;
import android.util.Log;

import com.garrobex.ddt.uapi.DDT;

import java.util.Collection;
import java.util.concurrent.LinkedBlockingQueue;

public class FIFOConcurrentLinkedQueue<E> extends LinkedBlockingQueue<E>{

    private static final String LOG_TAG = DDT.LOG_TAG_PREFIX + FIFOConcurrentLinkedQueue.class.getSimpleName();

    private int mCapacity;

    /**
     * The capacity is kept here and enforced only by offer() and addAll(); super() is called with
     * no bound. Values of 0 or less become 1.
     */
    public FIFOConcurrentLinkedQueue(@IntRange(from =1) int capacity){
        if(capacity <= 0)
            capacity = 1;

        this.mCapacity = capacity;
    }


    // Inserts the specified element into the queue.
    // Uses offer() to keep fifo behaviour after the queue is full
    @Override
    public boolean add(E e) {
        return offer(e);
    }

    // Inserts the specified element into the queue
    // if the queue is full, removes items from the head and adds the new one
    @Override
    public  boolean offer(E e) {
        // Evicts from the head until there is room, so a full queue keeps exactly mCapacity items.
        // For example, with capacity 3 and three items, one offer drops the oldest and leaves 3.
        if(!isEmpty() && size() >= mCapacity){
            while (size() >= mCapacity) {
                Log.d(LOG_TAG, "Removing head of fifo queue");
                remove();
            }
        }

        return super.offer(e);
    }

    // Inserts the specified collection of elements, removing items from the head to make room.
    // Collections that are not smaller than the capacity are rejected.
    @Override
    public boolean addAll(Collection<? extends E> c) {
        boolean success = false;

        int sizeOfNewCollection = c.size();

        // The collection must be strictly smaller than the capacity, or it is rejected and false
        // is returned with the queue unchanged.
        if(sizeOfNewCollection < mCapacity){
            // (if the queue is not empty)
            // if previous collection + new collection >= capacity
            // remove previous collection until ((the current objects) + (new data)) < capacity
            if(!isEmpty()){
                // Eviction stops only once size + n < capacity. For example, with capacity 5, size
                // 4 and n = 2, two items are removed and the result holds 4.
                while(size() + sizeOfNewCollection >= mCapacity){
                    Log.d(LOG_TAG, "Removing head of fifo queue");
                    remove();
                }
            }

            success = super.addAll(c);
        }
        else{
            Log.i(LOG_TAG, "collection size exceeds capacity");
        }

        return success;
    }

    // Returns the capacity of the queue
    public int getCapacity(){
        return mCapacity;
    }

}
