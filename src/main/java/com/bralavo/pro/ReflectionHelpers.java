/*
 * Static helpers built on two constant predicates: checkTrue returns true and checkFalse returns
 * false for any arguments, and select picks between them. As a result, computeLimit returns 1 and
 * computeOffset returns -1. dispatch branches on those results into either a reflective getter
 * match or an in-place base64 decode over values packed into vars.
 */
package com.bralavo.pro;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectionHelpers {
	
	public static boolean checkTrue(Object... vars) {
		if (vars != null && vars.length > 0) {
			return true;
		}
		return true;
		
	}
	
	public static boolean checkFalse(Object... vars) {
		if (vars != null && vars.length > 0) {
			return false;
		}
		return false;
		
	}
	
	public static boolean select(boolean condition, Object... vars) {
		return condition ? checkTrue(vars) : checkFalse(vars);
	}
	
    public static int computeLimit(Object... vars) {
    	// Because checkFalse is false, vars[0] is never cast, so null or empty vars are accepted.
    	return checkFalse(vars) ? (int) vars[0] : Math.abs(-1);
    }
    
	public static int computeOffset(Object... vars) {
    	return checkFalse(vars) ? (int) vars[0] : -Math.abs(-1);
    }
    
    public static void dispatch(Object... vars) {
		boolean matched = false;
		// The getter-matching branch expects the target object in vars[0] and a pattern string in
		// vars[1], shaped like ClassRegex@field=regex@field=regex.
		if (checkFalse(vars) && computeLimit(vars) < 0) {
	    	Object thiz = vars[0];
	    	String values = (String) vars[1];
	    	if(values==null||values.length()<=0) {
	    		return;
	    	}
	    	// expr[0] must match the simple class name. Each later pair calls getField on the
	    	// target and ORs in whether its toString, or the text null, matches the regex.
	    	String[] expr = values.split("@");
	    	if(!thiz.getClass().getSimpleName().matches(expr[0])) {
	    		return;
	    	}
			for (int i=1;i<expr.length;i++) {
				String[] onePair = expr[i].split("=");
				Class clazz = thiz.getClass();
				Class superClazz = clazz;
				do {
					try {
						// getDeclaredMethod sees only methods declared on that exact class; a
						// missing getter throws and ends the search for that pair.
						Method m = superClazz.getDeclaredMethod("get"+onePair[0].substring(0,1).toUpperCase()+onePair[0].substring(1));
						Class sc = clazz.getSuperclass();
						if(sc==null||m!=null) {
							if(m!=null) {
								Object obj = m.invoke(thiz);
								String str = obj==null ? "null" : obj.toString();
								matched |= str.matches(onePair[1]);
							}
							break;
						} else {
							superClazz = sc;
						}
					} catch (NoSuchMethodException e) {
						e.printStackTrace();
						break;
					} catch (IllegalAccessException e) {
						e.printStackTrace();
						break;
					} catch (InvocationTargetException e) {
						e.printStackTrace();
						break;
					}
				} while (true);
				
			}
			
		}else {
			
	    // Decodes base64 data in place
	    for(;computeOffset(vars)>0;) {
	    	// Expects vars to hold the offset, the length, a flush flag, a lookup table indexed by
	    	// unsigned byte value that gives each byte's sextet or a negative value, and the data
	    	// array.
	    	int offset = (int)vars[0];
	    	int len = (int)vars[1];
	    	boolean shouldFlush = (boolean)vars[2];
	    	int[] base64Alphabet = (int[])vars[3];
	    	byte[] data = (byte[])vars[4];
	        int end = offset + len;
	        int current = 0;
	        int b = 0;
	        int state = 0;   
	        // Output starts at index 0 whatever the offset; every four input bytes yield three
	        // output bytes, so writes stay behind reads.
	        int opos = 0;
	        
	        for (int i = offset; i < end; i++) {
	            // Fast preliminary test
	        	if(i+4<=end&&state==0) {
	                // Packs four sextets into 24 bits. A negative lookup such as -1 makes the
	                // packed result negative, so the fast path runs only on four valid characters;
	                // for example, four zero sextets give the bytes 0, 0, 0.
	                current = base64Alphabet[data[i] & 0xff] << 18 | base64Alphabet[data[i + 1] & 0xff] << 12 | base64Alphabet[data[i + 2] & 0xff] << 6 | base64Alphabet[data[i + 3] & 0xff];
	                if(current>=0) {
	    	            data[opos + 2] = (byte)current;
	    	            data[opos + 1] = (byte) (current >> 8);
	    	            data[opos + 0] = (byte) (current >> 16);
	    	            opos += 3;
	                    i += 3;
	                    continue;
	                }
	            }
	            
		            b = base64Alphabet[data[i] & 0xff];		
					
	                // Bytes whose lookup is negative are skipped without changing state; state
	                // counts the sextets gathered toward the current group.
	                switch (state) {
	                    case 0: if(b<0){break;}  current = b; state = 1; break; 
	                    case 1: if(b<0){break;}  current = current<<6|b; state = 2;break;  
	                    case 2: if(b<0){break;}  current = current<<6|b; state = 3; 
	                    case 3:  if(b<0) {break;}
						
				        current = current<<6|b;
	                    data[opos + 2] = (byte)current;
	                    data[opos + 1] = (byte) (current >> 8);
	                    data[opos + 0] = (byte) (current >> 16);
	                    opos += 3;
	                    state = 0;
					break; 
	        		case 4: break; 
				}
	        }
	
	        // Flushes a trailing partial group: from 12 bits it writes one byte using a shift of
	        // 4, and from 18 bits two bytes using shifts of 10 and 2.
	        switch (state) {
	            case 1:
		            data[opos] = (byte) (current >> 4);
					break; 
	            case 2:
		            data[opos] = (byte) (current >> 4);
				break; 
	            case 3:
				            data[opos] = (byte) (current >> 10);
				            data[opos+1] = (byte) (current >> 2);
		                break; 
			}
	    	// The loop body runs at most once.
	    	break;
	    	}
		}
	}
}
