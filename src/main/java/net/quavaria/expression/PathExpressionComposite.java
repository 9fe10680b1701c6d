/*
 * Sends each operation to the first registered PathExpression whose support accepts the path, and
 * remembers that choice for each path class. Every operation follows the same steps: look up the
 * delegate, call the matching method with the same path and arguments, and return null when no
 * delegate fits. A delegate that does not override the operation also yields null, so callers
 * cannot tell those two cases apart.
 */
package net.quavaria.expression;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.Predicate;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nonnull;

public class PathExpressionComposite<T extends Path<?>> implements PathExpression<T> {

    /**
     * Keyed by runtime path class. An empty Optional is stored as well, so classes with no
     * matching delegate are not scanned again.
     */
    private final Map<Class<?>, Optional<PathExpression>> pathExpressionCache = new ConcurrentHashMap<>();

    /**
     * Scanned in iteration order, so when several implementations support one path class the
     * earliest wins. Changes to this collection after a class is cached do not affect that class.
     */
    @Nonnull
    private final Collection<PathExpression> pathOperators;

    @Override
    public Predicate eq(T path, List<String> arguments) {
        return getPathOperator(path).map(it -> it.eq(path, arguments)).orElse(null);
    }

    @Override
    public Predicate ne(T path, List<String> arguments) {
        return getPathOperator(path).map(it -> it.ne(path, arguments)).orElse(null);
    }

    @Override
    public Predicate length(T path, List<String> arguments) {
        return getPathOperator(path).map(it -> it.length(path, arguments)).orElse(null);
    }

    @Override
    public Predicate goe(T path, List<String> arguments) {
        return getPathOperator(path).map(it -> it.goe(path, arguments)).orElse(null);
    }

    @Override
    public Predicate gt(T path, List<String> arguments) {
        return getPathOperator(path).map(it -> it.gt(path, arguments)).orElse(null);
    }

    @Override
    public Predicate loe(T path, List<String> arguments) {
        return getPathOperator(path).map(it -> it.loe(path, arguments)).orElse(null);
    }

    @Override
    public Predicate lt(T path, List<String> arguments) {
        return getPathOperator(path).map(it -> it.lt(path, arguments)).orElse(null);
    }

    @Override
    public Predicate in(T path, List<String> arguments) {
        return getPathOperator(path).map(it -> it.in(path, arguments)).orElse(null);
    }

    @Override
    public Predicate notIn(T path, List<String> arguments) {
        return getPathOperator(path).map(it -> it.notIn(path, arguments)).orElse(null);
    }

    @Override
    public Predicate sizeEq(T path, List<String> arguments) {
        return getPathOperator(path).map(it -> it.sizeEq(path, arguments)).orElse(null);
    }

    @Override
    public Predicate sizeNe(T path, List<String> arguments) {
        return getPathOperator(path).map(it -> it.sizeNe(path, arguments)).orElse(null);
    }

    private Optional<PathExpression> getPathOperator(T path) {
        // Caching by class matches support, which looks only at path.getClass(). The first
        // StringPath seen fixes the delegate for every later StringPath. computeIfAbsent applies
        // the scan at most once per key.
        return pathExpressionCache.computeIfAbsent(path.getClass(), key ->
                pathOperators.stream()
                        .filter(it -> it.support(path))
                        .findFirst());
    }

    public PathExpressionComposite(@Nonnull Collection<PathExpression> pathOperators) {
        // Fails at construction when the collection is missing, instead of at the first lookup.
        if (pathOperators == null) {
            throw new NullPointerException("pathOperators is marked @NonNull but is null");
        }
        this.pathOperators = pathOperators;
    }
}
