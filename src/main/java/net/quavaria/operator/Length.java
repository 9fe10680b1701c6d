/*
 * Compares the character length of a string path with a whole number given as the first argument,
 * under the =length= symbol; other path kinds fall to the interface's throwing defaultEvaluate.
 */
package net.quavaria.operator;

import com.querydsl.core.types.Predicate;
import com.querydsl.core.types.dsl.StringPath;

import cz.jirutka.rsql.parser.ast.ComparisonOperator;

import java.util.List;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.springframework.core.convert.ConversionService;

public class Length extends BaseOperator {

    public Length(ConversionService conversionService) {
        super(conversionService);
    }

    @Override
    public Predicate evaluate(StringPath stringPath, List<String> arguments) {
        Optional<String> firstArgument = arguments.stream()
                .findFirst().filter(StringUtils::isNotEmpty);

        // "5" gives length() eq 5, a missing or empty argument gives null, and text that is not an
        // integer throws NumberFormatException.
        return firstArgument.map(Integer::new).map(stringPath.length()::eq)
                .orElse(null);
    }

    @Override
    public ComparisonOperator mapping() {
        return new ComparisonOperator("=length=");
    }
}
