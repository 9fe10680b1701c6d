package net.quavaria;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.Predicate;

import cz.jirutka.rsql.parser.ast.ComparisonOperator;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nonnull;

import lombok.AllArgsConstructor;

import net.quavaria.operator.PredicateOperator;

@AllArgsConstructor
public class DefaultPredicateBuilder extends PredicateBuilder {

    // Remembers which operator handles each comparison operator once it has been looked up
    private final Map<ComparisonOperator, PredicateOperator> operatorCache = new ConcurrentHashMap<>();

    @Nonnull
    private final Collection<PredicateOperator> operators;

    @Override
    public Predicate build(Path<?> path, ComparisonOperator comparisonOperator, List<String> arguments) {
        // Looks up the first operator, in collection order, whose mapping() equals the parsed one.
        // A failed lookup throws and caches nothing, so the next call searches again.
        PredicateOperator predicateOperator = operatorCache.computeIfAbsent(comparisonOperator,
                it -> operators.stream().filter(operator -> operator.mapping().equals(it)).findFirst()
                        .orElseThrow(() -> new RuntimeException(it.getSymbol() + "does not have predicateOperator mapping.")));
        // Dispatches through PredicateOperator.visit on the path's concrete type. The result may
        // be null.
        return path.accept(predicateOperator, arguments);
    }
}
