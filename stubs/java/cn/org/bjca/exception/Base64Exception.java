// Stand-in for the CA vendor's exception class of the same name.
package cn.org.bjca.exception;

public class Base64Exception extends Exception {

	private static final long serialVersionUID = 1L;
}
