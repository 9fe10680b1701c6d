/*
 * Builds equality predicates for the RSQL equal operator: string paths get a case-insensitive
 * match or a null test, while set and list paths go through the inherited single-argument handling
 * and end in eq.
 */
package net.quavaria.operator;

import com.querydsl.core.types.Predicate;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.SetPath;
import com.querydsl.core.types.dsl.SimpleExpression;
import com.querydsl.core.types.dsl.StringPath;

import cz.jirutka.rsql.parser.ast.ComparisonOperator;
import cz.jirutka.rsql.parser.ast.RSQLOperators;

import java.util.List;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.springframework.core.convert.ConversionService;

public class Eq extends SimpleExpressionSingleArgumentOperator {
    public Eq(ConversionService conversionService) {
        super(conversionService);
    }

    @Override
    public ComparisonOperator mapping() {
        return RSQLOperators.EQUAL;
    }

    @Override
    public <A> Predicate defaultEvaluate(Optional<SimpleExpression> simpleExpression, Optional<A> firstArgument) {
        // Yields null instead of a predicate when either the expression or the converted argument
        // is absent.
        return simpleExpression.flatMap(it -> firstArgument.map(it::eq)).orElse(null);
    }

    @Override
    public <E, Q extends SimpleExpression<? super E>> Predicate evaluate(SetPath<E, Q> setPath, List<String> arguments) {
        return super.defaultEvaluate(setPath, arguments);
    }

    @Override
    public <E, Q extends SimpleExpression<? super E>> Predicate evaluate(ListPath<E, Q> listPath, List<String> arguments) {
        return super.defaultEvaluate(listPath, arguments);
    }

    @Override
    public Predicate evaluate(StringPath stringPath, List<String> arguments) {
        // A missing or empty first argument becomes "", and any later arguments are ignored.
        String firstArgument = arguments.stream().findFirst().filter(StringUtils::isNotEmpty).orElse("");
        // The literal null in any case, such as "NULL" or "null", asks for an IS NULL test; any
        // other text, such as "Bob", also matches "bob" because the comparison ignores case.
        return StringUtils.equalsAnyIgnoreCase(firstArgument, "NULL")
                ? stringPath.isNull()
                : stringPath.equalsIgnoreCase(firstArgument);
    }
}
