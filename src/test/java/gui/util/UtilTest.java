/*
 * Pins down what the static Util validators used by the form accept and reject for RUT numbers,
 * dd-MM-yyyy dates and decimal amounts, one JUnit test per rule.
 */
package gui.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Reglas de validaci&oacute;n en que descansa el formulario.
 */
public class UtilTest {
	
	@Test
	public void validaElRut() {
		// The check digit after the hyphen must match, including K, and the hyphen is required;
		// the type "rut" is matched ignoring case, and any other type, even an empty one, skips
		// the check.
		assertTrue(Util.isRutValido("12345678-5", "RUT"));
		assertFalse(Util.isRutValido("12345678-4", "RUT"));
		assertTrue(Util.isRutValido("10000013-K", "rut"));
		assertFalse(Util.isRutValido("10000013-0", "RUT"));
		assertFalse(Util.isRutValido("123456785", "RUT"));
		assertTrue(Util.isRutValido("cualquier cosa", "PAS"));
		assertTrue(Util.isRutValido("12345678-4", ""));
	}
	
	@Test
	public void aceptaSoloFechasRealesEnElFormato() {
		// 29 February passes only in a leap year, and the whole string must fit the pattern
		// exactly.
		assertTrue(Util.isFechaValida("29-02-2024", "dd-MM-yyyy"));
		assertFalse(Util.isFechaValida("29-02-2023", "dd-MM-yyyy"));
		assertFalse(Util.isFechaValida("1-02-2024", "dd-MM-yyyy"));
		assertFalse(Util.isFechaValida("2024-02-01", "dd-MM-yyyy"));
		assertFalse(Util.isFechaValida("01-02-2024x", "dd-MM-yyyy"));
	}
	
	@Test
	public void limitaEnterosYDecimales() {
		// With limits 12 and 3, a value may have up to twelve integer digits and three decimals,
		// with at most one point and digits after it.
		assertTrue(Util.esFormatoDecimal("123456789012.345", 12, 3));
		assertTrue(Util.esFormatoDecimal("7", 12, 3));
		assertFalse(Util.esFormatoDecimal("1234567890123", 12, 3));
		assertFalse(Util.esFormatoDecimal("1.2345", 12, 3));
		assertFalse(Util.esFormatoDecimal("1.2.3", 12, 3));
		assertFalse(Util.esFormatoDecimal("1.", 12, 3));
	}

}
