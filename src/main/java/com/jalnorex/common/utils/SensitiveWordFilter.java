/*
 * Masks sensitive words with asterisks using a character trie built from a word list. Each trie
 * node is a HashMap from one-character strings to child nodes, plus an "isEnd" entry of "1" or
 * "0"; child keys are single characters, so they never collide with "isEnd". filter looks for
 * longest matches, first in the text as given and then in its lowercase form, and replaces every
 * word it collected, ignoring case, with a mask of the same length.
 */
package com.jalnorex.common.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public  class SensitiveWordFilter {

	
	private  Map<String,Object> root;
	private static SensitiveWordFilter instance;
	private SensitiveWordFilter(){
		
	}
	
	private StringBuilder maskBuffer=new StringBuilder();
	
	/**
	 * Walks the trie from index for as long as the characters match. Returns the number of
	 * characters up to the last word end passed on the way, otherwise 0.
	 */
	private  int  matchLength(String s,int index){
		int length=s.length();
		int matches=0;
		boolean ismatch=false;
		int matchEnd=0;
		Map<String,Object> nodes=root;
		// Example with words "ab" and "abc", scanning "abcd" from 0: a matches but is not an end,
		// b sets matchEnd to 2, c sets it to 3, d has no node so the loop stops, and 3 is
		// returned.
		for(int i=index;i<length;i++){
			char c=s.charAt(i);
			Map<String,Object> node=(Map<String, Object>) nodes.get(String.valueOf(c));
			if(node!=null){
				matches++;
				nodes=node;
				if("1".equals(nodes.get("isEnd"))){
					ismatch=true;
					matchEnd=matches;
				}
			}else{
				break;
			}
		}
		return ismatch?matchEnd:0;
		
	}
	
	/**
	 * Creates the single shared instance on first call; it masks nothing until buildTrie gets
	 * words.
	 */
	public static SensitiveWordFilter getInstance(){
		if(instance==null){
			synchronized (SensitiveWordFilter.class) {
				if(instance==null){
					instance=new SensitiveWordFilter();
					
				}
			}
		}
		return instance;
	}
	
	private String buildMask(int length){
		maskBuffer.delete(0, maskBuffer.length());
		for(int i=0;i<length;i++){
			maskBuffer.append("*");
		}
		return maskBuffer.toString();
		
	}
	
	
	public String filter(String source){
		// Until a buildTrie call with words, the text is returned unchanged.
		if(root==null||root.size()==0){
			return source;
		}
		
		String mixString=source;
		
		List<String> sensitiveList=null;
		//原文算法
		int count=source.length();
		for(int i=0;i<count;i++){
			int length=matchLength(source, i);
			if(length>0){
				if(sensitiveList==null){
					sensitiveList=new ArrayList<>();
				}
				sensitiveList.add(source.substring(i, i+length));
				// Jumps past the match, so shorter words inside it are not collected separately.
				i+=length-1;
			}
		}
		
		//小写算法
		String lowCaseSource=source.toLowerCase();
		int lowCount=lowCaseSource.length();
		for(int i=0;i<lowCount;i++){
			int length=matchLength(lowCaseSource, i);
			if(length>0){
				if(sensitiveList==null){
					sensitiveList=new ArrayList<>();
				}
				sensitiveList.add(lowCaseSource.substring(i, i+length));
				i+=length-1;
			}
		}
		if(sensitiveList!=null){
			for(String s:sensitiveList){
				String stringMask=buildMask(s.length());
				// Pattern.quote makes regex characters in a word match literally.
				mixString=mixString.replaceAll("(?i)"+Pattern.quote(s), stringMask);
			}
		}
		
		
		
		
		return mixString;
		
	}
	
	/**
	 * 
	 * @param words 敏感词List
	 */
	public  void buildTrie(List<String> words) {
        // A null or empty list keeps any trie built earlier; otherwise the trie is rebuilt from
        // scratch.
        if (words == null || words.size() ==0) return;
        
       
		
        root = new HashMap<String, Object>(words.size());

        for (String word : words) {
            Map<String, Object> child = root;
            int length = word.length();
            for (int i = 0; i < length; i++) {
                String key = String.valueOf(word.charAt(i));
                Map<String, Object> node = (Map<String, Object>) child.get(key);
                if (node == null) {
                    node = new HashMap<String, Object>(2);
                    node.put("isEnd", "0");
                    child.put(key, node);
                }
                child = node;
                // This also works when the word is a prefix of an earlier one, whose node already
                // exists with isEnd "0".
                if (i == length - 1) {
                    child.put("isEnd", "1");
                }
            }
        }
    }
	
	
	
	
	
	
	

}
