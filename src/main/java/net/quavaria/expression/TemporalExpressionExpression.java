/*
 * Adds ordering operators for date and time paths on top of SimpleExpressionExpression's equality
 * and membership. Each method converts only the first non-empty argument to the path's temporal
 * type, and returns null when there is none.
 */
package net.quavaria.expression;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.Predicate;
import com.querydsl.core.types.dsl.TemporalExpression;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.core.convert.ConversionService;

public abstract class TemporalExpressionExpression<T extends TemporalExpression<A> & Path<A>, A extends Comparable<?>> extends SimpleExpressionExpression<T, A> {


    public TemporalExpressionExpression(ConversionService conversionService) {
        super(conversionService);
    }

    @Override
    public Predicate goe(T path, List<String> arguments) {
        // A parseable first argument yields path >= value, and later arguments are ignored. Text
        // the ConversionService cannot parse raises its conversion exception rather than giving
        // null.
        return arguments.stream().findFirst().filter(StringUtils::isNotEmpty)
                .map(it -> convert(path, it))
                .map(path::goe)
                .orElse(null);
    }

    @Override
    public Predicate gt(T path, List<String> arguments) {
        // Exclusive bound; goe and loe are the inclusive forms, so combining gt with lt gives an
        // open interval.
        return arguments.stream().findFirst().filter(StringUtils::isNotEmpty)
                .map(it -> convert(path, it))
                .map(path::gt)
                .orElse(null);
    }

    @Override
    public Predicate loe(T path, List<String> arguments) {
        return arguments.stream().findFirst().filter(StringUtils::isNotEmpty)
                .map(it -> convert(path, it))
                .map(path::loe)
                .orElse(null);
    }

    @Override
    public Predicate lt(T path, List<String> arguments) {
        return arguments.stream().findFirst().filter(StringUtils::isNotEmpty)
                .map(it -> convert(path, it))
                .map(path::lt)
                .orElse(null);
    }

}
