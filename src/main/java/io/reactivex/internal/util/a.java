/*
 * Collects appended values in a chain of fixed-size arrays and replays them in insertion order to
 * a predicate. Each array has one extra slot holding the link to the next; b(...) walks from the
 * head array b, while a(...) writes into the tail array c at index d.
 */
package io.reactivex.internal.util;

import io.reactivex.functions.Predicate;

public class a<T> {
    final Object[] b;
    final int a;

    Object[] c;
    int d;

    public a(int capacity) {
        this.a = capacity;
        Object[] h = new Object[capacity + 1];
        this.b = h;
        this.c = h;
    }

    public void a(T value) {
        int cap = a;
        int s = d;
        if (s == cap) {
            // the last slot of a full array links to the next one
            Object[] next = new Object[cap + 1];
            c[cap] = next;
            this.c = next;
            s = 0;
        }
        c[s] = value;
        d = s + 1;
    }

    public void b(a_2<? super T> consumer) {
        Object[] array = b;
        int cap = a;
        while (array != null) {
            for (int i = 0; i < cap; i++) {
                Object o = array[i];
                if (o == null) {
                    break;
                }

                // A true result stops the whole walk early.
                if (consumer.test((T) o)) {
                    return;
                }
            }

            // Follows the link slot to the next array; the tail's link is null, which ends the
            // loop.
            array = (Object[]) array[cap];
        }
    }

    public interface a_2<T> extends Predicate<T> {
        @Override
        boolean test(T item);
    }
}
