/*
 * Builds strictly-greater-than predicates for numeric paths from the Number that
 * NumberPathoperator extracts from the first argument.
 */
package net.quavaria.operator;

import com.querydsl.core.types.Predicate;
import com.querydsl.core.types.dsl.Expressions;
import com.querydsl.core.types.dsl.NumberPath;

import cz.jirutka.rsql.parser.ast.ComparisonOperator;
import cz.jirutka.rsql.parser.ast.RSQLOperators;

import java.util.Optional;

import org.springframework.core.convert.ConversionService;

public class Gt extends NumberPathoperator {
    public Gt(ConversionService conversionService) {
        super(conversionService);
    }

    @Override
    public Predicate defaultEvaluate(Optional<NumberPath> numberPath, Optional<Number> firstArgument) {
        // With a first argument "10", gt matches values above 10 and excludes 10 itself; a
        // non-numeric path or a missing number gives null.
        return numberPath.flatMap(it -> firstArgument.map(argument -> it.gt(Expressions.constant(argument))))
                .orElse(null);
    }

    @Override
    public ComparisonOperator mapping() {
        return RSQLOperators.GREATER_THAN;
    }
}
