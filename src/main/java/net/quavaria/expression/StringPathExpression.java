/*
 * Handles string comparisons. eq is case-insensitive, ne is case-sensitive, and the literal NULL
 * in any letter case turns either into a null check. length compares the string's length with an
 * integer argument. in and notIn keep the null defaults.
 */
package net.quavaria.expression;

import com.querydsl.core.types.Predicate;
import com.querydsl.core.types.dsl.StringPath;

import java.util.List;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;

public class StringPathExpression implements PathExpression<StringPath> {

    @Override
    public Predicate eq(StringPath path, List<String> arguments) {
        Optional<String> firstArgument = arguments.stream().findFirst().filter(StringUtils::isNotEmpty);
        // ["null"] gives path is null, ["Bob"] gives a case-insensitive match on Bob, and an empty
        // first argument gives null.
        if (firstArgument.filter(it -> StringUtils.equalsAnyIgnoreCase(it, "NULL")).isPresent()) {
            return path.isNull();
        }
        return firstArgument.map(path::equalsIgnoreCase)
                .orElse(null);
    }

    @Override
    public Predicate ne(StringPath path, List<String> arguments) {
        Optional<String> firstArgument = arguments.stream().findFirst().filter(StringUtils::isNotEmpty);
        if (firstArgument.filter(it -> StringUtils.equalsAnyIgnoreCase(it, "NULL")).isPresent()) {
            return path.isNotNull();
        }
        return firstArgument.map(path::ne)
                .orElse(null);
    }

    @Override
    public Predicate length(StringPath path, List<String> arguments) {
        Optional<String> firstArgument = arguments.stream().findFirst().filter(StringUtils::isNotEmpty);
        // A missing or empty argument throws RuntimeException and non-numeric text throws
        // NumberFormatException. ["5"] gives length() = 5.
        Integer length = firstArgument.map(Integer::new)
                .orElseThrow(() -> new RuntimeException("cant get argument"));
        return path.length().eq(length);
    }
}
