package net.quavaria.expression;

import com.querydsl.core.types.dsl.BeanPath;

import org.springframework.core.convert.ConversionService;

/**
 * Handles BeanPath properties with the inherited eq, ne, in and notIn, converting arguments to the
 * bean type.
 */
public class BeanPathExpression<T> extends SimpleExpressionExpression<BeanPath<T>, T> {

    public BeanPathExpression(ConversionService conversionService) {
        super(conversionService);
    }
}
