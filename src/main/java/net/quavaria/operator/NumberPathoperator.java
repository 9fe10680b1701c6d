/*
 * Base for the numeric comparison operators: it narrows the path to NumberPath and the first
 * argument to a Number, then passes both as Optionals to the subclass's two-argument
 * defaultEvaluate.
 */
package net.quavaria.operator;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.Predicate;
import com.querydsl.core.types.dsl.NumberPath;

import java.util.List;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.springframework.core.convert.ConversionService;

public abstract class NumberPathoperator extends BaseOperator {

    public NumberPathoperator(ConversionService conversionService) {
        super(conversionService);
    }


    @Override
    public <T extends Path<A>, A> Predicate defaultEvaluate(T path, List<String> arguments) {
        // For ["5","9"] on an Integer path only "5" is used, converted to 5; empty text or a
        // non-Number result leaves it empty.
        Optional<Number> firstArgument = arguments.stream().findFirst()
                .filter(StringUtils::isNotEmpty)
                .map(it -> convert(path, it))
                .filter(it -> Number.class.isAssignableFrom(it.getClass()))
                .map(Number.class::cast);

        Optional<NumberPath> numberPath = Optional.ofNullable(path)
                .filter(it -> NumberPath.class.isAssignableFrom(it.getClass())).map(NumberPath.class::cast);

        return defaultEvaluate(numberPath, firstArgument);
    }

    public abstract Predicate defaultEvaluate(Optional<NumberPath> numberPath, Optional<Number> firstArgument);
}
