/*
 * An empty class with no fields or methods of its own.
 */
package com.albenix.smarttalk.device;

public class EmptyStub {
}
