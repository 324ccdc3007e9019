/*
 * Each accept call casts the four constructor slots by kind, so callers must pass the matching
 * types. Kind 0 needs an AtomicReference holding a list, an IndexedErrorFunction and an
 * AtomicInteger, all shared across calls over a batch. Any other kind needs a parameter name, a
 * SyntaxStyle and a warnings ArrayList that collects results.
 */
package app.util;

import com.github.mangstadt.vinnie.SyntaxStyle;
import com.github.mangstadt.vinnie.validate.AllowedCharacters;
import com.github.mangstadt.vinnie.validate.VObjectValidator;

import ezvcard.ValidationWarning;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

/**
 * Kind 0 processes each file and collects indexed IOExceptions; any other kind
 * checks vCard parameter values and records validation warnings.
 */
public final class ValidationConsumer implements Consumer {
	public final int kind;

	public final Object first;
	public final Serializable second;
	public final Object third;
	public final Serializable fourth;

	public ValidationConsumer(Object first, Serializable second, Object third, Serializable fourth, int kind) {
		this.kind = kind;
		this.first = first;
		this.second = second;
		this.third = third;
		this.fourth = fourth;
	}

	@Override
	public final void accept(Object param) {
		switch (kind) {
			case 0 -> {
				AtomicReference<List<IOException>> errors = (AtomicReference<List<IOException>>) second;
				IndexedErrorFunction errorMapper = (IndexedErrorFunction) third;
				AtomicInteger counter = (AtomicInteger) fourth;
				try {
					FileUtils.forceDelete((File) param);
				} catch (IOException ioException) {
					// The list is created only on the first failure, so the reference stays null
					// when every delete succeeds.
					if (errors.get() == null)
						errors.set(new ArrayList<>());
					// The index is the counter before this item. If the third file fails, the
					// message reads "<exception class> #2: <message>".
					errors.get().add((IOException) errorMapper.apply(counter.get(), ioException));
				}
				// Counts every item, failed or not, so the index is the item's zero-based
				// position.
				counter.incrementAndGet();
			}
			default -> {
				String key = (String) second;
				SyntaxStyle version = (SyntaxStyle) third;
				ArrayList warnings = (ArrayList) fourth;
				String value = (String) param;
				int code;

				if ("LABEL".equalsIgnoreCase(key))
					value = value.replaceAll("\r\n|\r|\n", "");

				if (!VObjectValidator.allowedCharactersParameterValue(version, false, true).check(value)) {
					AllowedCharacters invalidChars = VObjectValidator.allowedCharactersParameterValue(version, false, true).flip();
					// OLD syntax reports code 31, any other style 25. The flipped set's text lists
					// the disallowed characters.
					code = (version == SyntaxStyle.OLD) ? 31 : 25;
					warnings.add(new ValidationWarning(code, key, value, invalidChars.toString(true)));
				}
			}
		}
	}

}
