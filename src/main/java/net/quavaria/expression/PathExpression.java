/*
 * Defines the contract for building QueryDSL predicates on one kind of path. Every operation
 * defaults to null, meaning the operator is not available for that path, so implementations
 * override only what they support. support decides whether an implementation applies to a path,
 * based on the type argument it declares for PathExpression.
 */
package net.quavaria.expression;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.Predicate;

import java.util.List;

import javax.annotation.Nonnull;

import org.springframework.core.ResolvableType;

public interface PathExpression<T extends Path<?>> extends Expression<T, Predicate> {

    @Override
    default Predicate eq(T path, List<String> arguments) {
        return null;
    }

    @Override
    default Predicate ne(T path, List<String> arguments) {
        return null;
    }

    @Override
    default Predicate length(T path, List<String> arguments) {
        return null;
    }

    @Override
    default Predicate goe(T path, List<String> arguments) {
        return null;
    }

    @Override
    default Predicate gt(T path, List<String> arguments) {
        return null;
    }

    @Override
    default Predicate loe(T path, List<String> arguments) {
        return null;
    }

    @Override
    default Predicate lt(T path, List<String> arguments) {
        return null;
    }

    @Override
    default Predicate in(T path, List<String> arguments) {
        return null;
    }

    @Override
    default Predicate notIn(T path, List<String> arguments) {
        return null;
    }

    @Override
    default Predicate sizeEq(T path, List<String> arguments) {
        return null;
    }

    @Override
    default Predicate sizeNe(T path, List<String> arguments) {
        return null;
    }

    /**
     * Checks whether the path type this implementation is declared for accepts the given path.
     */
    default boolean support(@Nonnull T path) {
        // ResolvableType walks the runtime class's hierarchy to find the type argument bound to
        // PathExpression, for example StringPath for StringPathExpression. If that argument cannot
        // be resolved, the result is false for every path. The check uses path.getClass(), so
        // subclasses of the declared path type also match.
        ResolvableType resolvableType = ResolvableType.forClass(this.getClass());
        Class<?> operatorSupportType = resolvableType.as(PathExpression.class).getGeneric().resolve();
        return operatorSupportType != null && operatorSupportType.isAssignableFrom(path.getClass());
    }
}
