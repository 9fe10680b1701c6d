/*
 * Adds ordering comparisons for numeric paths to the shared eq, ne, in and notIn handling. Each
 * ordering method takes only the first argument and converts it to the path's number type through
 * the inherited convert. It returns null when there is no non-empty first argument.
 */
package net.quavaria.expression;

import com.querydsl.core.types.Predicate;
import com.querydsl.core.types.dsl.NumberPath;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.core.convert.ConversionService;

public class NumberPathExpression<T extends Number & Comparable<?>> extends SimpleExpressionExpression<NumberPath<T>, T> {

    public NumberPathExpression(ConversionService conversionService) {
        super(conversionService);
    }

    @Override
    public Predicate goe(NumberPath<T> path, List<String> arguments) {
        // With arguments ["10","20"] on an Integer path this yields path >= 10, and the second
        // value is ignored. Text the ConversionService cannot convert raises its conversion
        // exception instead of returning null.
        return arguments.stream().findFirst().filter(StringUtils::isNotEmpty)
                .map(it -> convert(path, it))
                .map(path::goe)
                .orElse(null);
    }

    @Override
    public Predicate gt(NumberPath<T> path, List<String> arguments) {
        // This bound is exclusive, while goe and loe are inclusive.
        return arguments.stream().findFirst().filter(StringUtils::isNotEmpty)
                .map(it -> convert(path, it))
                .map(path::gt)
                .orElse(null);
    }

    @Override
    public Predicate loe(NumberPath<T> path, List<String> arguments) {
        return arguments.stream().findFirst().filter(StringUtils::isNotEmpty)
                .map(it -> convert(path, it))
                .map(path::loe)
                .orElse(null);
    }

    @Override
    public Predicate lt(NumberPath<T> path, List<String> arguments) {
        return arguments.stream().findFirst().filter(StringUtils::isNotEmpty)
                .map(it -> convert(path, it))
                .map(path::lt)
                .orElse(null);
    }
}
