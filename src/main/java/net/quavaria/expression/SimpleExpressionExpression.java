/*
 * Serves as the base for scalar QueryDSL paths. It turns text arguments into the path's value type
 * with Spring's ConversionService and builds eq, ne, in and notIn predicates. Subclasses add
 * ordering operators and reuse convert as the single conversion point.
 */
package net.quavaria.expression;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.Predicate;
import com.querydsl.core.types.dsl.SimpleExpression;

import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Nonnull;

import org.apache.commons.lang3.StringUtils;
import org.springframework.core.convert.ConversionService;

public abstract class SimpleExpressionExpression<T extends SimpleExpression<A> & Path<A>, A> implements PathExpression<T> {

    @Nonnull
    private final ConversionService conversionService;

    @Override
    public Predicate eq(T path, List<String> arguments) {
        // Only the first argument counts, and an empty list or empty first string gives null. For
        // example ["true"] on a BooleanPath becomes path = true.
        return arguments.stream().findFirst().filter(StringUtils::isNotEmpty)
                .map(it -> convert(path, it))
                .map(path::eq)
                .orElse(null);
    }

    @Override
    public Predicate ne(T path, List<String> arguments) {
        return arguments.stream().findFirst().filter(StringUtils::isNotEmpty)
                .map(it -> convert(path, it))
                .map(path::ne)
                .orElse(null);
    }

    @Override
    public Predicate in(T path, List<String> arguments) {
        // Unlike eq, every argument is converted and none is filtered out, so an empty string
        // reaches the ConversionService as is. ["1","2"] on an Integer path becomes path in (1,
        // 2).
        return path.in(arguments.stream()
                .map(it -> convert(path, it))
                .collect(Collectors.toList()));
    }

    @Override
    public Predicate notIn(T path, List<String> arguments) {
        return path.notIn(arguments.stream()
                .map(it -> convert(path, it))
                .collect(Collectors.toList()));
    }

    public A convert(T path, String argument) {
        // The target class comes from the path itself, for example Integer.class for a
        // NumberPath<Integer>.
        return conversionService.convert(argument, path.getType());
    }

    public SimpleExpressionExpression(@Nonnull ConversionService conversionService) {
        if (conversionService == null) {
            throw new NullPointerException("conversionService is marked @NonNull but is null");
        }
        this.conversionService = conversionService;
    }
}
