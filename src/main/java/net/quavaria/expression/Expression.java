package net.quavaria.expression;

import java.util.List;

/**
 * Declares one operation per comparison. Each takes a path and the raw string arguments of a query
 * clause and builds a result of type R.
 */
public interface Expression<T, R> {

    R eq(T path, List<String> arguments);


    R ne(T path, List<String> arguments);

    R length(T path, List<String> arguments);

    R goe(T path, List<String> arguments);

    R gt(T path, List<String> arguments);

    R loe(T path, List<String> arguments);

    R lt(T path, List<String> arguments);

    R in(T path, List<String> arguments);

    R notIn(T path, List<String> arguments);

    R sizeEq(T path, List<String> arguments);

    R sizeNe(T path, List<String> arguments);
}
