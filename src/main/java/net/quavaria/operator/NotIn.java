/*
 * Builds NOT IN predicates over all arguments, each converted to the path's type by
 * SimpleExpressionMultiArgumentOperator before this class applies notIn.
 */
package net.quavaria.operator;

import com.querydsl.core.types.Predicate;
import com.querydsl.core.types.dsl.SimpleExpression;

import cz.jirutka.rsql.parser.ast.ComparisonOperator;
import cz.jirutka.rsql.parser.ast.RSQLOperators;

import java.util.Collection;
import java.util.Optional;

import org.springframework.core.convert.ConversionService;

public class NotIn extends SimpleExpressionMultiArgumentOperator {

    public NotIn(ConversionService conversionService) {
        super(conversionService);
    }

    @Override
    public <A> Predicate defaultEvaluate(Optional<SimpleExpression> simpleExpression, Collection<A> arguments) {
        // A path that is not a SimpleExpression yields null instead of a predicate.
        return simpleExpression.map(it -> it.notIn(arguments)).orElse(null);
    }

    @Override
    public ComparisonOperator mapping() {
        return RSQLOperators.NOT_IN;
    }
}
