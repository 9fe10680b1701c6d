package net.quavaria.operator;

import com.querydsl.core.types.Path;

import javax.annotation.Nonnull;

import lombok.AllArgsConstructor;

import org.springframework.core.convert.ConversionService;

@AllArgsConstructor
public abstract class BaseOperator implements PredicateOperator {

    @Nonnull
    private final ConversionService conversionService;

    /**
     * Converts a raw string argument to the path's declared Java type.
     */
    public <T extends Path<A>, A> A convert(T path, String argument) {
        return conversionService.convert(argument, path.getType());
    }
}
