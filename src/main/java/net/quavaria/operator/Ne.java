/*
 * Builds not-equal predicates: the literal null on a string path becomes an IS NOT NULL test,
 * other string values use a case-sensitive ne, and set, list and map paths go through the
 * inherited single-argument handling.
 */
package net.quavaria.operator;

import com.querydsl.core.types.Predicate;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.MapPath;
import com.querydsl.core.types.dsl.SetPath;
import com.querydsl.core.types.dsl.SimpleExpression;
import com.querydsl.core.types.dsl.StringPath;

import cz.jirutka.rsql.parser.ast.ComparisonOperator;
import cz.jirutka.rsql.parser.ast.RSQLOperators;

import java.util.List;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.springframework.core.convert.ConversionService;

public class Ne extends SimpleExpressionSingleArgumentOperator {
    public Ne(ConversionService conversionService) {
        super(conversionService);
    }

    @Override
    public <A> Predicate defaultEvaluate(Optional<SimpleExpression> simpleExpression, Optional<A> firstArgument) {
        // Null results when either the expression or the converted argument is absent.
        return simpleExpression.flatMap(it -> firstArgument.map(it::ne)).orElse(null);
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
    public <K, V, E extends SimpleExpression<? super V>> Predicate evaluate(MapPath<K, V, E> mapPath, List<String> arguments) {
        // Map paths are passed to the inherited single-argument handling as well.
        return super.defaultEvaluate(mapPath, arguments);
    }

    @Override
    public Predicate evaluate(StringPath stringPath, List<String> arguments) {
        // A missing or empty first argument becomes "", and arguments after the first are ignored.
        String firstArgument = arguments.stream().findFirst().filter(StringUtils::isNotEmpty).orElse("");
        // "null" in any letter case tests IS NOT NULL; other text is compared with ne, which,
        // unlike Eq, keeps case, so "Bob" does not exclude rows holding "bob".
        return StringUtils.equalsAnyIgnoreCase(firstArgument, "NULL")
                ? stringPath.isNotNull()
                : stringPath.ne(firstArgument);
    }

    @Override
    public ComparisonOperator mapping() {
        return RSQLOperators.NOT_EQUAL;
    }
}
