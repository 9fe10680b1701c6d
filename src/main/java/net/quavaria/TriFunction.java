/*
 * Three-argument function, used for the operator-to-method dispatch entries.
 */
package net.quavaria;

public interface TriFunction<F, S, T, R> {

    R apply(F f, S s, T t);
}
