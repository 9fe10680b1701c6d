/*
 * Maps each RSQL comparison operator to the PathExpression method that builds its QueryDSL
 * predicate, and supplies the default per-path-type PathExpression implementations. A caller looks
 * up a parsed operator in the table and applies the entry to a PathExpression (such as a
 * PathExpressionComposite built from the list), the path and the argument strings. All state is
 * static.
 */
package net.quavaria;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.Predicate;

import cz.jirutka.rsql.parser.ast.ComparisonOperator;
import cz.jirutka.rsql.parser.ast.RSQLOperators;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.quavaria.expression.BeanPathExpression;
import net.quavaria.expression.BooleanPathExpression;
import net.quavaria.expression.CollectionExpressionExpression;
import net.quavaria.expression.EnumPathExpression;
import net.quavaria.expression.LocalDatePathExpression;
import net.quavaria.expression.LocalDateTimePathExpression;
import net.quavaria.expression.LocalTimePathExpression;
import net.quavaria.expression.NumberPathExpression;
import net.quavaria.expression.PathExpression;
import net.quavaria.expression.StringPathExpression;

import org.springframework.core.convert.ConversionService;

public final class ExpressionContext {

    /**
     * Holds unbound method references, so entry.apply(expr, path, args) runs expr.eq(path, args)
     * for the equal operator, and so on. The map is filled once in the static block, and
     * ConcurrentHashMap rejects null keys and values.
     */
    private static final Map<ComparisonOperator, TriFunction<PathExpression<Path<?>>,
            Path<?>,
            List<String>,
            Predicate>> comparisonOperatorMapping = new ConcurrentHashMap<>();

    static {
        comparisonOperatorMapping.put(RSQLOperators.EQUAL, PathExpression::eq);
        comparisonOperatorMapping.put(RSQLOperators.NOT_EQUAL, PathExpression::ne);
        comparisonOperatorMapping.put(RSQLOperators.GREATER_THAN, PathExpression::gt);
        comparisonOperatorMapping.put(RSQLOperators.GREATER_THAN_OR_EQUAL, PathExpression::goe);
        comparisonOperatorMapping.put(RSQLOperators.LESS_THAN, PathExpression::lt);
        comparisonOperatorMapping.put(RSQLOperators.LESS_THAN_OR_EQUAL, PathExpression::loe);
        comparisonOperatorMapping.put(RSQLOperators.IN, PathExpression::in);
        comparisonOperatorMapping.put(RSQLOperators.NOT_IN, PathExpression::notIn);
        // custom operators beyond the RSQL defaults
        comparisonOperatorMapping.put(new ComparisonOperator("=length="), PathExpression::length);
        // Only CollectionExpressionExpression overrides the size methods; the other
        // implementations return the null default for them.
        comparisonOperatorMapping.put(new ComparisonOperator("=size="), PathExpression::sizeEq);
        comparisonOperatorMapping.put(new ComparisonOperator("=sizene="), PathExpression::sizeNe);
    }

    /**
     * Returns the shared map itself rather than a copy, so entries a caller adds or removes are
     * seen by every later caller.
     */
    public static Map<ComparisonOperator, TriFunction<PathExpression<Path<?>>,
            Path<?>,
            List<String>,
            Predicate>> defaultComparisonOperatorMapping() {
        return ExpressionContext.comparisonOperatorMapping;
    }

    /**
     * Builds new instances on each call into a fixed-size list. A PathExpressionComposite built
     * from it probes entries in this order, and the first whose support matches wins.
     */
    public static List<PathExpression> defaultPathExpressions(ConversionService conversionService) {
        return Arrays.asList(new BeanPathExpression<>(conversionService),
                new BooleanPathExpression(conversionService),
                new CollectionExpressionExpression<>(),
                new EnumPathExpression<>(conversionService),
                new LocalDatePathExpression(conversionService),
                new LocalDateTimePathExpression(conversionService),
                new LocalTimePathExpression(conversionService),
                new NumberPathExpression<>(conversionService),
                new StringPathExpression());
    }


    private ExpressionContext() {
    }
}
