/*
 * Base for operators that take the whole argument list, as In and NotIn do: it converts each
 * string to the path's type, narrows the path to SimpleExpression and passes both to the
 * subclass's two-argument defaultEvaluate.
 */
package net.quavaria.operator;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.Predicate;
import com.querydsl.core.types.dsl.SimpleExpression;

import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.springframework.core.convert.ConversionService;

public abstract class SimpleExpressionMultiArgumentOperator extends BaseOperator {
    public SimpleExpressionMultiArgumentOperator(ConversionService conversionService) {
        super(conversionService);
    }

    @Override
    public <T extends Path<A>, A> Predicate defaultEvaluate(T path, List<String> arguments) {
        // Every argument is converted, empty ones included, before the path's kind is checked;
        // ["1","2"] on a Long path become [1L, 2L], and a failed conversion throws.
        List<A> convertedArguments = arguments.stream().map(it -> convert(path, it)).collect(Collectors.toList());

        Optional<SimpleExpression> simpleExpression = Optional.ofNullable(path)
                .filter(it -> SimpleExpression.class.isAssignableFrom(it.getClass())).map(SimpleExpression.class::cast);

        return defaultEvaluate(simpleExpression, convertedArguments);
    }

    public abstract <A> Predicate defaultEvaluate(Optional<SimpleExpression> simpleExpression, Collection<A> arguments);
}
