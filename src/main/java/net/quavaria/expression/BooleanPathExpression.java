package net.quavaria.expression;

import com.querydsl.core.types.dsl.BooleanPath;

import org.springframework.core.convert.ConversionService;

/**
 * Supports eq, ne, in and notIn on BooleanPath, converting each text argument to Boolean through
 * the ConversionService.
 */
public class BooleanPathExpression extends SimpleExpressionExpression<BooleanPath, Boolean> {

    public BooleanPathExpression(ConversionService conversionService) {
        super(conversionService);
    }
}
