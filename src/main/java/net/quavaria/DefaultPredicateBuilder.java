package net.quavaria;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.Predicate;

import cz.jirutka.rsql.parser.ast.ComparisonOperator;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nonnull;

import lombok.AllArgsConstructor;

import net.quavaria.operator.PredicateOperator;
import net.quavaria.path.DefaultPathAdapterFactory;
import net.quavaria.path.PathAdapter;
import net.quavaria.path.PathAdapterFactory;

@AllArgsConstructor
public class DefaultPredicateBuilder extends PredicateBuilder {

    // Remembers which operator handles each comparison operator once it has been looked up
    private final Map<ComparisonOperator, PredicateOperator> operatorCache = new ConcurrentHashMap<>();

    // Wraps each path in the adapter of its kind, which hands the operator the typed path
    private final PathAdapterFactory pathAdapterFactory = new DefaultPathAdapterFactory();

    @Nonnull
    private final Collection<PredicateOperator> operators;

    @Override
    public Predicate build(Path<?> path, ComparisonOperator comparisonOperator, List<String> arguments) {
        // Looks up the first operator, in collection order, whose mapping() equals the parsed one.
        // A failed lookup throws and caches nothing, so the next call searches again.
        PredicateOperator predicateOperator = operatorCache.computeIfAbsent(comparisonOperator,
                it -> operators.stream().filter(operator -> operator.mapping().equals(it)).findFirst()
                        .orElseThrow(() -> new RuntimeException(it.getSymbol() + "does not have predicateOperator mapping.")));
        // Hands the operator the path's adapter, whose typed evaluate overload builds the predicate.
        // A path no adapter fits is dispatched through PredicateOperator.visit. The result may be
        // null.
        Optional<PathAdapter> pathAdapter = pathAdapterFactory.getPathAdapter(path);
        return pathAdapter.isPresent()
                ? pathAdapter.get().predicate(predicateOperator, arguments)
                : path.accept(predicateOperator, arguments);
    }
}
